/*
 * Holds integer identifiers for string resources in the same two forms as the drawable
 * identifiers. Some are compile-time constants initialized on their declarations. The rest are
 * blank finals assigned in a static initializer, which are read at run time once the class is
 * initialized.
 */
package app.resources;

public final class StringRes {
	/**
	 * Blank finals, each assigned once in the static block below; unlike the constants further
	 * down, they are not copied into callers and cannot serve as switch case labels or annotation
	 * values.
	 */
	public static final int abc_action_bar_up_description;
	public static final int abc_menu_alt_shortcut_label;
	public static final int abc_menu_ctrl_shortcut_label;
	public static final int abc_menu_delete_shortcut_label;
	public static final int abc_menu_enter_shortcut_label;
	public static final int abc_menu_function_shortcut_label;
	public static final int abc_menu_meta_shortcut_label;
	public static final int abc_menu_shift_shortcut_label;
	public static final int abc_menu_space_shortcut_label;
	public static final int abc_menu_sym_shortcut_label;
	public static final int abc_prepend_shortcut_label;
	public static final int abc_searchview_description_search;

	/**
	 * Constants copied into each caller at compile time, so changing one needs the callers
	 * recompiled. Together with the twelve blank finals, these 27 abc_ constants cover 2131755011
	 * to 2131755049 without gaps or repeats. For example, abc_action_bar_home_description is
	 * 2131755011, abc_action_bar_up_description is 2131755012 and
	 * abc_action_menu_overflow_description is 2131755013.
	 */
	public static final int abc_action_bar_home_description = 2131755011;
	public static final int abc_action_menu_overflow_description = 2131755013;
	public static final int abc_action_mode_done = 2131755014;
	public static final int abc_activity_chooser_view_see_all = 2131755015;
	public static final int abc_activitychooserview_choose_application = 2131755016;
	public static final int abc_capital_off = 2131755017;
	public static final int abc_capital_on = 2131755018;
	public static final int abc_font_family_body_1_material = 2131755019;
	public static final int abc_font_family_body_2_material = 2131755020;
	public static final int abc_font_family_button_material = 2131755021;
	public static final int abc_font_family_caption_material = 2131755022;
	public static final int abc_font_family_display_1_material = 2131755023;
	public static final int abc_font_family_display_2_material = 2131755024;
	public static final int abc_font_family_display_3_material = 2131755025;
	public static final int abc_font_family_display_4_material = 2131755026;
	public static final int abc_font_family_headline_material = 2131755027;
	public static final int abc_font_family_menu_material = 2131755028;
	public static final int abc_font_family_subhead_material = 2131755029;
	public static final int abc_font_family_title_material = 2131755030;
	public static final int abc_search_hint = 2131755041;
	public static final int abc_searchview_description_clear = 2131755042;
	public static final int abc_searchview_description_query = 2131755043;
	public static final int abc_searchview_description_submit = 2131755045;
	public static final int abc_searchview_description_voice = 2131755046;
	public static final int abc_shareactionprovider_share_with = 2131755047;
	public static final int abc_shareactionprovider_share_with_application = 2131755048;
	public static final int abc_toolbar_collapse_description = 2131755049;
	/**
	 * These two lie outside that run, at 2131755179 and 2131755182.
	 */
	public static final int search_menu_title = 2131755179;
	public static final int status_bar_notification_info_overflow = 2131755182;

	static {
		// Assigns each blank final once when the class is initialized; the assignments are
		// independent of one another, so their order carries no meaning.
		abc_action_bar_up_description = 2131755012;
		abc_menu_alt_shortcut_label = 2131755031;
		abc_menu_ctrl_shortcut_label = 2131755032;
		abc_menu_delete_shortcut_label = 2131755033;
		abc_menu_enter_shortcut_label = 2131755034;
		abc_menu_function_shortcut_label = 2131755035;
		abc_menu_meta_shortcut_label = 2131755036;
		abc_menu_shift_shortcut_label = 2131755037;
		abc_menu_space_shortcut_label = 2131755038;
		abc_menu_sym_shortcut_label = 2131755039;
		abc_prepend_shortcut_label = 2131755040;
		abc_searchview_description_search = 2131755044;
	}
}

// Stand-in for Material NavigationView: shows app:headerLayout and one row for each item of app:menu.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int res = attrs.getAttributeResourceValue(i, 0);
            if (attrs.getAttributeName(i).equals("headerLayout"))
                LayoutInflater.from(context).inflate(res, this, true);
            else if (attrs.getAttributeName(i).equals("menu"))
                new PopupMenu(context, this).getMenuInflater().inflate(res, menu);
        }
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, this, false);
            row.setText(item.getTitle());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener's result is ignored and the item is not checked here. Material
                    // checks a checkable item when the listener returns true.
                    if (listener != null) listener.onNavigationItemSelected(item);
                }
            });
            addView(row);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Counts item rows as well as the header, unlike Material, which indexes header views only.
     */
    public View getHeaderView(int index) {
        return getChildAt(index);
    }
}

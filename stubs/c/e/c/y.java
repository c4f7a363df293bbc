// Stand-in for the ad SDK's entry point, not rebuilt: it keeps what the app hands it, no ad is ever
// ready, banners stay blank and nothing calls back.
package c.e.c;

import android.app.Activity;

import c.e.c.x0.o;

public class y {
    public enum a_2 { INTERSTITIAL, REWARDED_VIDEO, BANNER }

    public static String appKey;
    public static o interstitialListener;
    public static int interstitialLoads;
    public static boolean resumed;

    /** Starts the SDK. */
    public static void a(Activity activity, String key, a_2... adUnits) {
        appKey = key;
    }

    /** Whether an interstitial is ready. */
    public static boolean a() {
        return false;
    }

    /** Loads an interstitial. */
    public static void b() {
        interstitialLoads++;
    }

    /** Shows the interstitial. */
    public static void c() {
    }

    public static void a(o listener) {
        interstitialListener = listener;
    }

    /** Makes a banner. */
    public static z a(Activity activity, s size) {
        return new z(activity);
    }

    /** Loads a banner. */
    public static void b(z banner) {
        banner.loaded = true;
    }

    /** Destroys a banner. */
    public static void a(z banner) {
        banner.destroyed = true;
    }

    /** onPause. */
    public static void a(Activity activity) {
        resumed = false;
    }

    /** onResume. */
    public static void b(Activity activity) {
        resumed = true;
    }
}

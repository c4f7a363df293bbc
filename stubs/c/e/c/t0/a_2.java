// Stand-in for the ad SDK's integration check: nothing to check.
package c.e.c.t0;

import android.app.Activity;

public class a_2 {
    public static void b(Activity activity) {
    }
}

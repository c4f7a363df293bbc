// Stand-in for the push SDK, not rebuilt: its start only records that it was asked for.
package com.onesignal;

import android.content.Context;

public class p0 {
    public static boolean started;

    public static n n(Context context) {
        return new n();
    }

    public static class n {
        /** Whether notifications are shown while the app is in front. */
        public n a(boolean inFocusDisplaying) {
            return this;
        }

        /** Starts the SDK. */
        public void a() {
            started = true;
        }
    }
}

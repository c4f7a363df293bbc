// Stand-in for AndroidX MultiDex: nothing to do where the runtime loads every dex.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}

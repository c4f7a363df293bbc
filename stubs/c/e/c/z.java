// Stand-in for the ad SDK's banner view: stays blank.
package c.e.c;

import android.content.Context;
import android.widget.FrameLayout;

import c.e.c.x0.b_2;

public class z extends FrameLayout {
    public boolean loaded;
    public boolean destroyed;

    public z(Context context) {
        super(context);
    }

    public void setBannerListener(b_2 listener) {
    }
}

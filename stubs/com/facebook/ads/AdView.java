// Stand-in for Audience Network's banner, not rebuilt: a blank view.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Requests nothing, unlike the AdView in Audience Network.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}

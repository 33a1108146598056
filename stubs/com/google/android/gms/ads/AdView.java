// Stand-in for the ad service's banner view: the layouts hold it, and it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad is ever loaded, so the view stays empty.
     */
    public void loadAd(AdRequest request) {
    }
}

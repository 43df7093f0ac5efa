package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner (not served): a loaded banner is a plain grey strip, and
 * each call is logged under the tag "Ads". As in the real banner, its ad unit is set only once.
 */
public class AdView extends FrameLayout {

    private String adUnitId;

    public AdView(Context context, AttributeSet attrs) {
        // Ignores XML adUnitId and adSize, unlike the real banner.
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "loadAd " + adUnitId);
        setBackgroundColor(Color.LTGRAY);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) throw new IllegalStateException("The ad unit ID can only be set once");
        this.adUnitId = adUnitId;
    }

    public void destroy() {
        Log.i("Ads", "destroy");
        setBackground(null);
    }
}

package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads (not served): initialising only logs the app id.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        Log.i("Ads", "initialize " + appId);
    }
}

/*
 * Stores and reads a purchased flag in the "latin_iap" shared preferences, keyed by the iap_key
 * string resource, and shows a long toast for a purchase or restore outcome. saveIapState writes
 * the flag that isPurchased later reads. Both methods start by checking the activity: saveIapState
 * does nothing when it is null, and isPurchased returns false until true has been saved.
 */
package com.zalberio.one.free.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.zalberio.one.free.R;

public final class BillingUtils {

    public static final BillingUtils INSTANCE;

    static {
        BillingUtils instance = new BillingUtils();
        INSTANCE = instance;
    }

    public static void saveIapState(Activity activity, boolean purchased) {
        if(activity != null) {
            SharedPreferences preferences = activity.getSharedPreferences("latin_iap", 0);
            if(preferences == null) {
                return;
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(activity.getString(R.string.iap_key), purchased);
            // apply() commits to memory at once and writes to disk in the background, so a later
            // isPurchased call sees the new value.
            editor.apply();
        }
    }

    public static void showPurchaseToast(Context context, boolean success, boolean isRestore) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Chooses one of four messages: the restore pair when isRestore is true, otherwise the
        // purchase pair. For example, success=false with isRestore=true shows restore_fail.
        Toast.makeText(context, isRestore?(success?R.string.restore_success:R.string.restore_fail):(success?R.string.iap_success:R.string.iap_fail), Toast.LENGTH_LONG).show();
    }

    public static boolean isPurchased(Activity activity) {
    	
        if(activity != null) {
            SharedPreferences preferences = activity.getSharedPreferences("latin_iap", 0);
            if(preferences == null) {
                return false;
            }

            // Falls back to false when the key has never been written.
            return preferences.getBoolean(activity.getString(R.string.iap_key), false);
        }

        return false;
    }

    /**
     * The private constructor means the static block's instance is the only one this class
     * creates.
     */
    private BillingUtils() {
    }
}

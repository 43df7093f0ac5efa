/*
 * Packs key/value pairs into a Bundle and logs them as a named Firebase Analytics event, and reads
 * a saved timestamp from shared preferences. When the analytics instance is null, nothing is sent.
 */
package com.zalberio.one.free.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {
    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics?, tag: String, vararg values: Pair<String, Any?>) {
        val bundle = Bundle()
        // Only String, Long, Int and Boolean values are stored; null and other types are dropped.
        for ((key, value) in values) {
            if (value is String) bundle.putString(key, value);
            if (value is Long) bundle.putLong(key, value);
            if (value is Int) bundle.putInt(key, value);
            if (value is Boolean) bundle.putBoolean(key, value)
        }
        analytics?.logEvent(tag, bundle)
    }

    @JvmStatic
    fun logIapStatus(
        analytics: FirebaseAnalytics?,
        initiate: Boolean,
        success: Boolean,
        cancel: Boolean
    ) {
        // Each set flag logs its own "iap" event, so initiate and cancel both true gives two
        // events.
        if (initiate) logEvent(analytics, "iap", "initiated" to initiate)
        if (success) logEvent(analytics, "iap", "purchased" to success)
        if (cancel) logEvent(analytics, "iap", "cancelled" to cancel)
    }


    @JvmStatic
    fun getNotesTime(activity: Activity?): Long = activity?.let {
        // Yields 0 when the activity is null or the key is unset.
        it.getSharedPreferences("latin_rating", Context.MODE_PRIVATE)?.getLong("notes_time", 0L)
    } ?: 0L
}

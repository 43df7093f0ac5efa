package com.zalberio.one.free

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Runs the main thread until the unlock query, which runs off it, has saved its answer. */
fun settle(activity: Activity) {
    val preferences = activity.getSharedPreferences("latin_iap", 0)
    val key = activity.getString(R.string.iap_key)
    // Up to 500 rounds of 10 ms, about five seconds, after which it stops waiting and goes on.
    for (i in 0 until 500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (preferences.contains(key)) break
        Thread.sleep(10)
    }
    // One last idle runs anything the saved answer posted.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The texts of the shown text views under [view], in layout order. */
fun texts(view: View): List<String> = when {
    // A hidden view is skipped along with its children, and blank texts are dropped.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

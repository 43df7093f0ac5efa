// Stand-in for the views that the Kotlin Android Extensions plugin (gone from Kotlin 2) made of
// activity_main: each property looks its view up by its R id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.zalberio.one.free.R

/**
 * Looked up on every access, without the plugin's view cache.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.navigation: BottomNavigationView get() = findViewById(R.id.navigation)
val Activity.container: CoordinatorLayout get() = findViewById(R.id.container)
val Activity.ad_view: AdView get() = findViewById(R.id.ad_view)
/** Only the two-pane layout has it. */
val Activity.secondary_container: FrameLayout? get() = findViewById(R.id.secondary_container)

/*
 * Starts AboutActivity under Robolectric and reads the list as a user would: the shown texts of
 * each row in adapter order, then a tap on the grammar link.
 */
package com.zalberio.one.free

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    @Config(qualifiers = "h800dp")
    fun showsVersionLinksAndSourcesAndOpensALink() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Each row becomes the list of its visible, non-blank texts, which is why the pair rows
        // give two strings and the others one.
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf(listOf("3.0.0"), listOf("Links"), listOf("Rate the app"), listOf("Latin grammar on Wikipedia"),
                listOf("Sources"), listOf("Grammar", "Allen and Greenough, New Latin Grammar"),
                listOf("Dictionary", "Lewis and Short, A Latin Dictionary")), rows.map { texts(it) })
        // Row 3 is the grammar link, and its first child must be the icon with a drawable set.
        assertNotNull(((rows[3] as ViewGroup).getChildAt(0) as ImageView).drawable)

        // The click runs the handler set in AboutActivity. Robolectric records the started intent
        // instead of opening anything.
        rows[3].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://en.wikipedia.org/wiki/Latin_grammar", started.dataString)
    }
}

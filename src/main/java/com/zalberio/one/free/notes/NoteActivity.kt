package com.zalberio.one.free.notes

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalberio.one.free.analytics.AnalyticsProvider

/**
 * One-pane screen of a single note: a NoteFragment with the section_number and note_number extras
 * as its arguments.
 */
class NoteActivity : AppCompatActivity(), AnalyticsProvider {

    private lateinit var analytics: FirebaseAnalytics

    override fun getAnalytics(): FirebaseAnalytics = analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which restores a recreated NoteFragment that asks for it.
        analytics = FirebaseAnalytics.getInstance(this)
        super.onCreate(savedInstanceState)
        // Only on first creation. After recreation the fragment manager brings back the existing
        // NoteFragment, and replacing it here would throw that state away.
        if (savedInstanceState == null) {
            val noteFragment = NoteFragment()
            // All extras pass through, section_number and note_number among them.
            noteFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, noteFragment)
                    .commit()
        }
    }
}

/*
 * Checks when AppRatingHelper asks for a rating and when it reports a new app version. Each test
 * writes the helper's preference files directly, latin_rating and latin_version, opened with mode
 * 0 (private), and then reads the helper's answers.
 */
package com.zalberio.one.free

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppRatingHelperTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get()

    /**
     * Overwrites both values that the prompt rule reads, so a test can set up a case in one line.
     */
    private fun rating(timesOpened: Int, notesTime: Long) = activity.getSharedPreferences("latin_rating", 0).edit()
            .putInt("times_opened", timesOpened).putLong("notes_time", notesTime).apply()

    @Test
    fun promptsOnEveryTenthLaunch() {
        activity.getSharedPreferences("latin_rating", 0).edit().putLong("notes_time", 901).apply()
        // times_opened is left unset and the reading time is over the limit, so 20 calls prompt
        // only on the 10th and 20th; each call counts as one launch.
        val prompts = (1..20).map { AppRatingHelper.shouldPromptRating(activity) }
        // Turns the indices of true answers into call numbers counted from one.
        assertEquals(listOf(10, 20), prompts.indices.filter { prompts[it] }.map { it + 1 })
    }

    @Test
    fun promptsOnlyAfterMoreThan900SecondsOfReading() {
        // 900 is the limit: exactly 900 does not prompt, 901 does.
        rating(0, 900)
        assertFalse(AppRatingHelper.shouldPromptRating(activity))
        rating(0, 901)
        assertTrue(AppRatingHelper.shouldPromptRating(activity))
    }

    @Test
    fun neverPromptsOnceRated() {
        // Once marked rated, no amount of reading time brings the prompt back, and a null activity
        // gives false instead of throwing.
        AppRatingHelper.markRated(activity)
        rating(0, 10_000)
        assertFalse(AppRatingHelper.shouldPromptRating(activity))
        assertFalse(AppRatingHelper.shouldPromptRating(null))
    }

    @Test
    fun versionChangeIsReportedOncePerUpgrade() {
        // The first call on a fresh install reports a change and the second does not. A stored
        // code of 23 then counts as a change and 30 does not.
        assertTrue(AppRatingHelper.hasVersionChanged(activity))
        assertFalse(AppRatingHelper.hasVersionChanged(activity))
        activity.getSharedPreferences("latin_version", 0).edit().putInt("versionCode", 23).apply()
        assertTrue(AppRatingHelper.hasVersionChanged(activity))
        activity.getSharedPreferences("latin_version", 0).edit().putInt("versionCode", 30).apply()
        assertFalse(AppRatingHelper.hasVersionChanged(activity))
    }
}

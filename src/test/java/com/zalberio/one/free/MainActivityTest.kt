/*
 * Starts MainActivity under Robolectric and checks what the user sees: the first and later starts,
 * tab switching, the changelog and rating snackbars, the ad banner against the stored unlock
 * state, and the about menu item. Each start goes through settle, which waits until the unlock
 * query, running off the main thread, has saved its answer, so checks on the banner and
 * preferences do not race it. Side effects are read back from Robolectric: logged lines by tag for
 * analytics and ads, and the shadow activity for started intents.
 */
package com.zalberio.one.free

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.support.design.widget.BottomNavigationView
import android.view.View
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdView
import com.zalberio.one.free.billing.BillingUtils
import com.zalberio.one.free.conjugation.ConjugatorFragment
import com.zalberio.one.free.notes.NotesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds and fully starts a new MainActivity, then settles it. The controller is returned so a
     * test can pause and resume the same activity.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle(it.get()) }

    /**
     * Runs pending main-looper work, such as the fragment transaction committed after a tab
     * change.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only the message text of each logged line, so tests can match it with in or startsWith.
     */
    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun firstStartShowsHomeThenLaterStartsShowNotes() {
        val activity = start().get()
        assertEquals(R.id.navigation_home, activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is HomeFragment)
        assertTrue(context.getString(R.string.home_intro) in texts(activity.window.decorView))

        // A second start in the same test sees the preferences the first one left, and must open
        // on the notes tab instead of home.
        val later = start().get()
        assertEquals(R.id.navigation_notes, later.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        assertTrue(later.supportFragmentManager.findFragmentById(R.id.main_container) is NotesFragment)
    }

    @Test
    fun eachTabShowsItsFragment() {
        val activity = start().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        navigation.selectedItemId = R.id.navigation_conjugator
        // Setting selectedItemId goes through the navigation listener, but the new fragment is
        // only in place after the looper runs.
        idle()
        val conjugator = activity.supportFragmentManager.findFragmentById(R.id.main_container)
        assertTrue(conjugator is ConjugatorFragment)
        // isShown is true only when the view and all its parents are visible and attached, so this
        // also checks the fragment's view is on screen.
        assertTrue(conjugator!!.view!!.findViewById<View>(R.id.btn_conjugate).isShown)
        navigation.selectedItemId = R.id.navigation_notes
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is NotesFragment)
        navigation.selectedItemId = R.id.navigation_home
        idle()
        // The home tab is checked through its intro text, since its view must be shown again after
        // the switch back.
        assertTrue(activity.findViewById<View>(R.id.text_intro).isShown)
    }

    @Test
    fun changelogSnackbarOpensTheChangelog() {
        val activity = start().get()
        // On a fresh install the version counts as changed, so the first start shows the changelog
        // snackbar.
        assertTrue(context.getString(R.string.snackbar_changelog) in texts(activity.window.decorView))
        // The action button's id comes from the design support library, not from the app.
        activity.findViewById<View>(android.support.design.R.id.snackbar_action).performClick()
        idle()
        // ChangelogDialog is found through fragmentManager, not supportFragmentManager, under the
        // tag changelog.
        val dialog = (activity.fragmentManager.findFragmentByTag("changelog") as ChangelogDialog).dialog
        val shown = texts(dialog.window!!.decorView)
        assertTrue(shown.containsAll(listOf(context.getString(R.string.changelog_title),
                context.getString(R.string.changelog_text), context.getString(R.string.ok))))
        // Opening the changelog must log one analytics event that carries the version shown on the
        // about screen.
        assertTrue("changelog version=3.0.0" in logged("FirebaseAnalytics"))
    }

    @Test
    fun ratingSnackbarOpensTheStoreAndMarksRated() {
        // Presets a stored version code and more than 900 seconds of reading, so this start shows
        // the rating snackbar instead.
        context.getSharedPreferences("latin_version", 0).edit().putInt("versionCode", 24).apply()
        context.getSharedPreferences("latin_rating", 0).edit().putInt("times_opened", 0).putLong("notes_time", 901).apply()
        val activity = start().get()
        assertTrue(context.getString(R.string.snackbar_rating) in texts(activity.window.decorView))
        activity.findViewById<View>(android.support.design.R.id.snackbar_action).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The store link carries the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.zalberio.one.free", started.dataString)
        assertTrue(context.getSharedPreferences("latin_rating", 0).getBoolean("has_rated", false))
        // The tap must also store has_rated and log a social event with rate=true.
        assertTrue(logged("FirebaseAnalytics").any { it.startsWith("social") && "rate=true" in it })
    }

    @Test
    fun unpaidStoreKeepsTheBannerUntilAPurchaseIsSaved() {
        val controller = start()
        val activity = controller.get()
        val adView = activity.findViewById<AdView>(R.id.ad_view)
        // With no purchase added, the unlock query still stores an answer under iap_key, and the
        // banner shows and requests an ad.
        assertFalse(BillingUtils.isPurchased(activity))
        assertTrue(context.getSharedPreferences("latin_iap", 0).contains(context.getString(R.string.iap_key)))
        assertTrue(adView.isShown)
        assertTrue(logged("Ads").any { it.startsWith("loadAd") })

        // a purchase made elsewhere hides the banner on resume
        BillingUtils.saveIapState(activity, true)
        // Pausing and resuming makes the activity read the saved state again; a true state hides
        // the banner with GONE and destroys the ad view.
        controller.pause().resume()
        assertEquals(View.GONE, adView.visibility)
        assertTrue("destroy" in logged("Ads"))
    }

    @Test
    fun testLabDeviceRequestsOnlyTheTestUnit() {
        // Marks the device through the system setting firebase.test.lab, after which every ad
        // request must use the one fixed unit below.
        Settings.System.putString(context.contentResolver, "firebase.test.lab", "true")
        start()
        assertEquals(setOf("loadAd ca-app-pub-3940256099942544/6300978111"),
                logged("Ads").filter { it.startsWith("loadAd") }.toSet())
    }

    @Test
    fun ownedUnlockIsSavedAndHidesTheBanner() {
        // Adds an owned in-app purchase in the JSON shape that BillingHelper parses field by
        // field. Its productId is the one the app asks for, so the start saves the unlock and
        // hides the banner.
        BillingClient.addPurchase(context, "inapp", """{"productId":"remove_ads","title":"Remove ads",
            "description":"No more ads","price":"0.99","price_amount_micros":990000,"price_currency_code":"EUR"}""")
        val activity = start().get()
        assertTrue(BillingUtils.isPurchased(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ad_view).visibility)
        assertTrue("destroy" in logged("Ads"))
    }

    @Test
    fun aboutItemOpensAbout() {
        val activity = start().get()
        // Simulates picking the about item from the options menu, which must start AboutActivity
        // by its explicit class name.
        shadowOf(activity).clickMenuItem(R.id.navigation_about)
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

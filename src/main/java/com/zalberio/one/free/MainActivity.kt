/*
 * Hosts three bottom-navigation tabs (home, notes, conjugator) in a main container and, when the
 * layout has a secondary container, shows the selected note beside the list. At start a coroutine
 * queries billing for the unlock product, saves the purchase state and calls loadAds again, so ads
 * are loaded or hidden once the answer arrives; onResume repeats the hide check. The "defaults"
 * shared preferences hold whether home was shown once and the last selected note. onNoteSelected
 * writes that note, and showNotesFragment reads it back to reopen it in the two-pane layout.
 */
package com.zalberio.one.free

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalberio.one.free.analytics.AnalyticsLogger
import com.zalberio.one.free.analytics.AnalyticsProvider
import com.zalberio.one.free.billing.BillingHelper
import com.zalberio.one.free.billing.BillingUtils
import com.zalberio.one.free.billing.model.Product
import com.zalberio.one.free.billing.model.ProductType
import com.zalberio.one.free.billing.model.PurchaseResult
import com.zalberio.one.free.conjugation.ConjugatorFragment
import com.zalberio.one.free.notes.Note
import com.zalberio.one.free.notes.NoteActivity
import com.zalberio.one.free.notes.NoteFragment
import com.zalberio.one.free.notes.NotesFragment
import com.zalberio.one.free.notes.NotesView
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), AnalyticsProvider, BillingHelper.BillingListener, NotesView {

    private lateinit var analytics: FirebaseAnalytics

    override fun getAnalytics(): FirebaseAnalytics = analytics

    /**
     * Cached tab fragments, created on first use and reused by the show methods; they start null
     * again in a recreated activity.
     */
    private var homeFragment: HomeFragment? = null
    private var notesFragment: NotesFragment? = null
    private var conjugatorFragment: ConjugatorFragment? = null

    /**
     * Returning true lets the bar mark the item as selected, while false leaves the selection
     * unchanged.
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_conjugator -> {
                showConjugator()
                true
            }
            R.id.navigation_home -> {
                showHomeFragment()
                true
            }
            R.id.navigation_notes -> {
                showNotesFragment()
                true
            }
            else -> false
        }
    }

    /**
     * Built at construction, but its listener is only set in onCreate, and it is released in
     * onDestroy.
     */
    private val billing = BillingHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(R.style.AppTheme_NoActionBar)
        // Set before super.onCreate, which restores a NoteFragment of the secondary pane that asks
        // for it.
        analytics = FirebaseAnalytics.getInstance(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        MobileAds.initialize(this, getString(R.string.ad_app_id))

        billing.setListener(this)
        // Runs on the main dispatcher, so applyUnlockResult can touch the ad view after await
        // suspends for the query result.
        GlobalScope.launch(Dispatchers.Main) {
            val unlockKey = getString(R.string.iap_key)
            val products = billing.queryProducts(listOf(unlockKey), ProductType.IN_APP).await()
            applyUnlockResult(unlockKey, products)
        }

        setSupportActionBar(toolbar)
        toolbar.title = title

        navigation.setOnNavigationItemSelectedListener(navigationListener)
        // On a fresh start the first launch shows home once and records read_home; later launches
        // open notes and move the bar to that tab.
        if (savedInstanceState == null) {
            if (!getSharedPreferences("defaults", Context.MODE_PRIVATE).getBoolean("read_home", false)) {
                showHomeFragment()
                val editor = getSharedPreferences("defaults", Context.MODE_PRIVATE).edit()
                editor.putBoolean("read_home", true)
                editor.apply()
            } else {
                showNotesFragment()
                navigation.selectedItemId = R.id.navigation_notes
            }
        } else {
            // On recreation the fragment manager restores fragments itself, so only the secondary
            // pane is hidden for the tabs that do not use it.
            if (navigation.selectedItemId == R.id.navigation_home) {
                setSecondaryVisible(false)
            } else if (navigation.selectedItemId == R.id.navigation_conjugator) {
                setSecondaryVisible(false)
            }
        }

        // Offers the changelog after a version change; tapping it opens the dialog and logs the
        // version.
        if (AppRatingHelper.hasVersionChanged(this)) {
            AppRatingHelper.showChangelogSnackbar(container, View.OnClickListener {
                ChangelogDialog().show(fragmentManager, "changelog")
                AnalyticsLogger.logEvent(analytics, "changelog", "version" to "3.0.0")
            })
        }

        // Tapping the rating prompt opens the store listing for this package name and marks the
        // app as rated.
        if (AppRatingHelper.shouldPromptRating(this)) {
            AppRatingHelper.showRatingSnackbar(container, View.OnClickListener {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=" +
                        applicationContext.packageName)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                AnalyticsLogger.logEvent(analytics, "social", "rate" to true)
                AppRatingHelper.markRated(this)
            })
        }

        loadAds()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        billing.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem) =
            when (item.itemId) {
                R.id.navigation_about -> {
                    startActivity(Intent(this, AboutActivity::class.java))
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    /**
     * Hides the ad on return if a purchase was recorded while the activity was in the background.
     */
    override fun onResume() {
        super.onResume()
        if (BillingUtils.isPurchased(this))
            hideAds()
    }

    /**
     * A null list or one without the unlock id saves false; for example, a result holding a
     * product whose id equals unlockKey saves true, and loadAds then hides the ad.
     */
    private fun applyUnlockResult(unlockKey: String, products: List<Product>?) {
        val purchased = products?.any { it.productId == unlockKey } == true
        BillingUtils.saveIapState(this, purchased)
        loadAds()
    }

    override fun onBillingReset() {
    }

    override fun onPurchaseResult(purchaseResult: PurchaseResult) {
    }

    // The secondary pane only exists in the two-pane layout
    private fun setSecondaryVisible(visible: Boolean) {
        secondary_container?.visibility =
                if (visible) View.VISIBLE else View.GONE
    }

    private fun showConjugator() {
        // Reuses the cached fragment or creates one and stores it for the next tab switch.
        val conjugatorFragment = conjugatorFragment ?: ConjugatorFragment().also {
            conjugatorFragment = it
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, conjugatorFragment)
                .commit()
        setSecondaryVisible(false)
    }

    private fun showHomeFragment() {
        val homeFragment = homeFragment ?: HomeFragment().also {
            homeFragment = it
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, homeFragment)
                .commit()
        setSecondaryVisible(false)
    }

    /**
     * Unlike the other tabs, notes shows the secondary pane.
     */
    private fun showNotesFragment() {
        val notesFragment = notesFragment ?: NotesFragment().also {
            notesFragment = it
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, notesFragment)
            .commit()
        setSecondaryVisible(true)

        // in two-pane mode, open the last selected note (stored in the "defaults" preferences), or the first
        if (findViewById<FrameLayout>(R.id.secondary_container) != null) {
            val preferences = getSharedPreferences("defaults", Context.MODE_PRIVATE)
            // With nothing saved, both keys default to 0, which opens the first note of the first
            // section.
            onNoteSelected(preferences.getInt("section_number", 0), preferences.getInt("note_number", 0))
        }
    }

    private fun loadAds() {
        // Firebase Test Lab devices report "true" for this system setting. The ad unit is switched
        // to the public test unit before the request, so automated runs never request live ads. A
        // unit can be set only once, and loadAds runs again after the unlock query.
        if (ad_view.adUnitId == null &&
                Settings.System.getString(contentResolver, "firebase.test.lab") == "true") {
            ad_view.adUnitId = "ca-app-pub-3940256099942544/6300978111"
        }

        // Read from stored state, so the choice follows the last saved unlock result.
        if (BillingUtils.isPurchased(this)) {
            hideAds()
        } else {
            ad_view.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Hiding collapses the layout space, and destroy releases the view's ad resources.
     */
    private fun hideAds() {
        ad_view.visibility = View.GONE
        ad_view.destroy()
    }

    // belong to the NotesView contract

    override fun onNoteSelected(sectionNumber: Int, noteNumber: Int) {
        // Labels the note for analytics; section 1, note 2 gives "Section 1 Note 2". Both numbers
        // must be valid indexes into Note.sections(), since the title lookup indexes it directly.
        val currentNote = "Section $sectionNumber Note $noteNumber"
        AnalyticsLogger.logEvent(analytics,
                "notes",
                "note" to currentNote,
                "title" to Note.sections()[sectionNumber][noteNumber].title)

        // save selected note into preferences
        val editor = this.getSharedPreferences("defaults", Context.MODE_PRIVATE).edit()
        // Persisted so that showNotesFragment can reopen this note in the two-pane layout.
        editor.putInt("section_number", sectionNumber)
        editor.putInt("note_number", noteNumber)
        editor.apply()

        // Without a secondary container, the note opens in its own activity, with the same keys
        // passed as extras.
        if (findViewById<FrameLayout>(R.id.secondary_container) == null) {
            startActivity(Intent(this, NoteActivity::class.java).apply {
                putExtra("section_number", sectionNumber)
                putExtra("note_number", noteNumber)
            })
        } else {
            val bundle = Bundle()
            bundle.putInt("section_number", sectionNumber)
            bundle.putInt("note_number", noteNumber)

            // A new fragment is made for each selection, since each one carries its own note
            // arguments.
            val noteFragment = NoteFragment()
            noteFragment.arguments = bundle

            supportFragmentManager.beginTransaction()
                    .replace(R.id.secondary_container, noteFragment)
                    .commit()
            setSecondaryVisible(true)
        }
    }
}

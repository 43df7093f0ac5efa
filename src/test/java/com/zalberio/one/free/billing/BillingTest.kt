/*
 * Robolectric tests for the billing helpers, the purchase toast, the product query and the
 * analytics logger, all run against one plain Activity built by Robolectric. Owned products come
 * only from BillingClient.addPurchase, which files them under the application context by type and
 * details JSON. Analytics are checked by reading back the log tag where FirebaseAnalytics writes
 * each event as its name followed by " key=value" per parameter.
 */
package com.zalberio.one.free.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.zalberio.one.free.R
import com.zalberio.one.free.analytics.AnalyticsLogger
import com.zalberio.one.free.billing.model.Product
import com.zalberio.one.free.billing.model.ProductType
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    /**
     * Created but not started; it serves as the context for preferences, toasts and billing.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get()

    /**
     * Details JSON in the shape the query parses: productId, title, description, price,
     * price_amount_micros and currency code, which map in that order onto the expected Product.
     */
    private fun details(id: String) = """{"productId":"$id","title":"t","description":"d","price":"0.99",
        "price_amount_micros":990000,"price_currency_code":"EUR"}"""

    /**
     * Messages in logging order, so each test can count or drop earlier events.
     */
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun onlyAStoredTrueCountsAsPurchased() {
        assertFalse(BillingUtils.isPurchased(null))
        assertFalse(BillingUtils.isPurchased(activity))
        // Saving with a null context must return without throwing.
        BillingUtils.saveIapState(null, true)
        BillingUtils.saveIapState(activity, true)
        assertTrue(BillingUtils.isPurchased(activity))
        BillingUtils.saveIapState(activity, false)
        assertFalse(BillingUtils.isPurchased(activity))
    }

    @Test
    fun purchaseToastPicksItsMessage() {
        // Each key holds the second and third arguments of showPurchaseToast; a true second flag
        // picks the restore messages and the first picks success or failure, so all four
        // combinations are covered.
        mapOf(listOf(true, false) to R.string.iap_success, listOf(false, false) to R.string.iap_fail,
                listOf(true, true) to R.string.restore_success, listOf(false, true) to R.string.restore_fail)
                .forEach { (flags, message) ->
                    BillingUtils.showPurchaseToast(activity, flags[0], flags[1])
                    assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast())
                }
    }

    @Test
    fun queryReturnsTheOwnedProductsAskedForUntilDestroyed() {
        // Only this purchase matches both the asked id and IN_APP: "other" fails on id and the
        // "subs" entry fails on type, so exactly one Product comes back.
        BillingClient.addPurchase(activity, "inapp", details("remove_ads"))
        BillingClient.addPurchase(activity, "inapp", details("other"))
        BillingClient.addPurchase(activity, "subs", details("remove_ads"))
        val billing = BillingHelper(activity)
        assertEquals(listOf(Product("remove_ads", "t", "d", "0.99", 990000, "EUR", ProductType.IN_APP)),
                runBlocking { billing.queryProducts(listOf("remove_ads"), ProductType.IN_APP).await() })
        billing.destroy()
        // After destroy the query yields null rather than an empty list.
        assertNull(runBlocking { billing.queryProducts(listOf("remove_ads"), ProductType.IN_APP).await() })
    }

    @Test
    fun analyticsKeepsOnlyStringLongIntAndBooleanValues() {
        val analytics = FirebaseAnalytics.getInstance(activity)
        // The Double and the null value must both be dropped, leaving four parameters.
        AnalyticsLogger.logEvent(analytics, "test", "s" to "x", "l" to 2L, "i" to 3, "b" to true, "d" to 1.5, "n" to null)
        // single() also asserts that exactly one event was logged.
        val event = events().single()
        // The leading space makes each key match only at a parameter boundary, since every
        // parameter is written as " key=value".
        assertTrue(listOf("s=x", "l=2", "i=3", "b=true").all { " $it" in event })
        assertFalse("d=" in event || "n=" in event)
        // A null analytics instance logs nothing, which the drop(1) below relies on.
        AnalyticsLogger.logEvent(null, "none")
        AnalyticsLogger.logIapStatus(analytics, true, false, true)
        // Each true flag becomes its own one-parameter "iap" event, and the false second flag logs
        // none.
        assertEquals(listOf("iap initiated=true", "iap cancelled=true"), events().drop(1))
    }
}

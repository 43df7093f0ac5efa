package com.zalberio.one.free.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.zalberio.one.free.billing.model.Product
import com.zalberio.one.free.billing.model.ProductType
import com.zalberio.one.free.billing.model.PurchaseResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.json.JSONObject

/**
 * Asks the store which products the user owns. The activity may not be attached yet when this is
 * built, so the store is reached only when a query runs.
 */
class BillingHelper(activity: Activity) {

    interface BillingListener {
        fun onBillingReset()
        fun onPurchaseResult(purchaseResult: PurchaseResult)
    }

    private val client = BillingClient(activity)
    private var listener: BillingListener? = null

    fun setListener(listener: BillingListener) {
        this.listener = listener
    }

    /**
     * The products among [ids] of [type] that the user owns, off the main thread; null when the
     * store can't answer, as after [destroy].
     */
    fun queryProducts(ids: List<String>, type: ProductType): Deferred<List<Product>?> =
            GlobalScope.async(Dispatchers.IO) {
                // A null from queryPurchases passes through the safe calls as a null result, not
                // an empty list.
                client.queryPurchases(type.value)
                        ?.map { JSONObject(it) }
                        ?.filter { it.getString("productId") in ids }
                        ?.map {
                            // getString and getLong throw JSONException on a missing field, which
                            // fails the Deferred. Prices are in micros: 990000 is 0.99.
                            Product(it.getString("productId"), it.getString("title"),
                                    it.getString("description"), it.getString("price"),
                                    it.getLong("price_amount_micros"),
                                    it.getString("price_currency_code"), type)
                        }
            }

    fun destroy() {
        client.endConnection()
    }
}

package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app store's billing service (not served). It answers as a store where nothing
 * was bought: a device owns a product only after a test's own call to addPurchase.
 */
public final class BillingClient {

    /** Per device (application context): each owned product as {type, details JSON}. */
    private static final Map<Context, List<String[]>> OWNED = new WeakHashMap<>();

    private final Context context;
    /**
     * Connected from the start, unlike the real client, which must first connect with
     * startConnection.
     */
    private boolean connected = true;

    public BillingClient(Context context) {
        this.context = context;
    }

    /** For tests only: the device of context now owns the product that detailsJson describes. */
    public static synchronized void addPurchase(Context context, String type, String detailsJson) {
        List<String[]> owned = OWNED.get(context.getApplicationContext());
        if (owned == null) {
            owned = new ArrayList<>();
            OWNED.put(context.getApplicationContext(), owned);
        }
        owned.add(new String[] {type, detailsJson});
    }

    /** The details (JSON) of the owned products of type, or null once the connection has ended. */
    public List<String> queryPurchases(String type) {
        if (!connected) {
            return null;
        }
        List<String> details = new ArrayList<>();
        synchronized (BillingClient.class) {
            List<String[]> owned = OWNED.get(context.getApplicationContext());
            if (owned != null) {
                for (String[] purchase : owned) {
                    if (purchase[0].equals(type)) {
                        details.add(purchase[1]);
                    }
                }
            }
        }
        return details;
    }

    public void endConnection() {
        connected = false;
    }
}

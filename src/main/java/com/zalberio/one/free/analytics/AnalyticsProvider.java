/*
 * Exposes a FirebaseAnalytics instance through a single getter that the implementing class
 * supplies.
 */
package com.zalberio.one.free.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public interface AnalyticsProvider {

	public FirebaseAnalytics getAnalytics();
}

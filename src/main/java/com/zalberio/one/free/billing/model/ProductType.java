/*
 * Separates in-app items from subscriptions, each carrying a short string value: "inapp" or
 * "subs".
 */
package com.zalberio.one.free.billing.model;

import kotlin.jvm.internal.Intrinsics;

public enum ProductType {
	
	IN_APP("inapp"),
    SUBSCRIPTION("subs");
	
	public final String value;

    ProductType(String value) {
    	
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}

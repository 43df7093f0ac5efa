package com.zalberio.one.free.billing.model;

import b.d.b.d;

/**
 * value is the product type string, "inapp" or "subs".
 */
public enum ProductType {
	
	IN_APP("inapp"),
    SUBSCRIPTION("subs");
	
	public final String value;

    ProductType(String value) {
    	
        d.b(value, "value");
        this.value = value;
    }
}

/*
 * Purchase states, each tied to a fixed integer code from 0 to 2.
 */
package com.zalberio.one.free.billing.model;

public enum PurchaseState {
	PURCHASED(0),
    CANCELED(1),
    REFUNDED(2);
	
	public final int code;

    PurchaseState(int code) {
        this.code = code;
    }
}

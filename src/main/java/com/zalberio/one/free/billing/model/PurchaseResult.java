/*
 * Names five outcomes a purchase attempt can end in.
 */
package com.zalberio.one.free.billing.model;

public enum PurchaseResult {
	
	SUCCESS,
    CANCEL,
    ALREADY_OWNED,
    INVALID_PURCHASE,
    INVALID_SIGNATURE
}

/*
 * Immutable record of one purchase: order id, product id, time, token, state, package name,
 * developer payload and auto-renew flag. The constructor rejects null for every String and for the
 * state. equals, hashCode and toString each cover all eight fields, so records with identical data
 * are equal and hash alike. Only productId is public; the other fields have no accessor.
 */
package com.zalberio.one.free.billing.model;

import kotlin.jvm.internal.Intrinsics;

public final class Purchase {

	public final String productId;
	private final String purchaseToken;
	private final String orderId;
	private final String packageName;
	private final long purchaseTime;
	private final PurchaseState purchaseState;
	private final String developerPayload;
	private final boolean autoRenewing;

	/**
	 * The parameter order differs from the field order: orderId comes first, then productId,
	 * purchaseTime and purchaseToken, so positional callers must follow this signature.
	 */
	public Purchase(String orderId, String productId, long purchaseTime, String purchaseToken, PurchaseState purchaseState, String packageName, String developerPayload,
			boolean autoRenewing) {

		Intrinsics.checkNotNullParameter(orderId, "orderId");
		Intrinsics.checkNotNullParameter(productId, "productId");
		Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
		Intrinsics.checkNotNullParameter(purchaseState, "purchaseState");
		Intrinsics.checkNotNullParameter(packageName, "packageName");
		Intrinsics.checkNotNullParameter(developerPayload, "developerPayload");
		this.orderId = orderId;
		this.productId = productId;
		this.purchaseTime = purchaseTime;
		this.purchaseToken = purchaseToken;
		this.purchaseState = purchaseState;
		this.packageName = packageName;
		this.developerPayload = developerPayload;
		this.autoRenewing = autoRenewing;
	}

	/**
	 * Returns true at once for the same instance. Any other Purchase is equal only when all eight
	 * fields match, with purchaseTime and autoRenewing compared as primitives.
	 */
	public final boolean equals(Object other) {
		
		if (this != other) {
			
			if ((other instanceof Purchase)) {
				
				Purchase other_0 = (Purchase) other;
				
				if (Intrinsics.areEqual(this.orderId, other_0.orderId)) {
					
					if (Intrinsics.areEqual(this.productId, other_0.productId)) {
						
						if (this.purchaseTime == other_0.purchaseTime) {
							
							if (Intrinsics.areEqual(this.purchaseToken, other_0.purchaseToken)) {
								
								if (Intrinsics.areEqual(this.purchaseState, other_0.purchaseState)) {
									
									if (Intrinsics.areEqual(this.packageName, other_0.packageName)) {
										
										if (Intrinsics.areEqual(this.developerPayload, other_0.developerPayload)) {
											
											if (this.autoRenewing == other_0.autoRenewing)
												return true;
										}
									}
								}
							}
						}
					}
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Combines the fields with multiplier 31 in the order equals checks them, so equal Purchases
	 * produce equal hashes.
	 */
	public final int hashCode() {
		
		int orderId_int = 31;
		int result = this.orderId != null ? this.orderId.hashCode() : 0;
		
		result = result * orderId_int;
		result += this.productId != null ? this.productId.hashCode() : 0;
		result = result * orderId_int;
		
		long purchaseTime_int = this.purchaseTime;
		// XORs the high 32 bits of the time into the low 32 before truncating, so both halves
		// affect the hash.
		result += (int) (purchaseTime_int ^ purchaseTime_int >>> 32);
		result = result * orderId_int;
		
		result += this.purchaseToken != null ? this.purchaseToken.hashCode() : 0;
		result = result * orderId_int;
		result += this.purchaseState != null ? this.purchaseState.hashCode() : 0;
		result = result * orderId_int;
		result += this.packageName != null ? this.packageName.hashCode() : 0;
		result = result * orderId_int;
		result += this.developerPayload != null ? this.developerPayload.hashCode() : 0;
		result = result * orderId_int;
		
		int boolean_int = autoRenewing ? 1 : 0;
		// Adds 1 for an auto-renewing purchase and 0 otherwise; the ternary always yields
		// boolean_int itself.
		result += boolean_int != 0 ? 1 : boolean_int;
		
		return result;
	}

	public final String toString() {
		// Lists the fields starting with orderId, following the constructor's order.
		return "Purchase(orderId=" + this.orderId + ", productId=" + this.productId + ", purchaseTime=" + this.purchaseTime + ", purchaseToken=" + this.purchaseToken
				+ ", purchaseState=" + this.purchaseState + ", packageName=" + this.packageName + ", developerPayload=" + this.developerPayload + ", autoRenewing="
				+ this.autoRenewing + ")";
	}
}

/*
 * Immutable value describing a purchasable item: its id, title, description, price text, price in
 * micros, currency code and whether it is an in-app item or a subscription. The constructor
 * rejects null for every reference field. equals, hashCode and toString all cover the same seven
 * fields, so two Products built from identical data compare equal and hash alike, and they can
 * serve as map keys. Only productId can be read from outside; the other fields are private and
 * have no getters.
 */
package com.zalberio.one.free.billing.model;

import kotlin.jvm.internal.Intrinsics;

public final class Product {
	
	private final String title;
    private final String description;
    private final String price;
    /**
     * Price in millionths of the currency unit; for example, 990000 stands for 0.99.
     */
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final ProductType type;
    public final String productId;

    public Product(String product_id, String title, String description, String price, long priceAmountMicros, String priceCurrencyCode, ProductType type) {
    	
        Intrinsics.checkNotNullParameter(product_id, "product_id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(priceCurrencyCode, "priceCurrencyCode");
        Intrinsics.checkNotNullParameter(type, "type");

        this.productId = product_id;
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.type = type;
    }

    /**
     * Returns true at once for the same instance. Otherwise every field must match, and areEqual
     * counts two nulls as equal. A non-Product or any single mismatch falls through to false.
     */
    public final boolean equals(Object other) {
    	
        if (this != other) {
        	
            if ((other instanceof Product)) {
            	
                Product other_0 = (Product)other;
                if (Intrinsics.areEqual(this.productId, other_0.productId)) {
                	
                    if (Intrinsics.areEqual(this.title, other_0.title)) {
                    	
                        if (Intrinsics.areEqual(this.description, other_0.description)) {
                        	
                            if (Intrinsics.areEqual(this.price, other_0.price)) {
                            	
                                if (this.priceAmountMicros == other_0.priceAmountMicros) {
                                	
                                    if (Intrinsics.areEqual(this.priceCurrencyCode, other_0.priceCurrencyCode)) {
                                    	
                                        if (Intrinsics.areEqual(this.type, other_0.type))
                                            return true;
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
     * Folds the fields with multiplier 31 in the same order that equals checks them, as
     * ((h(productId)*31 + h(title))*31 + ...), so Products that are equal share a hash.
     */
    public final int hashCode() {
    	
    	int productId_int = 31;
        int result = this.productId != null ? this.productId.hashCode() : 0;
        
        result = result * productId_int;
        result += this.title != null ? this.title.hashCode() : 0;
        result = result * productId_int;
        result += this.description != null ? this.description.hashCode() : 0;
        result = result * productId_int;
        result += this.price != null ? this.price.hashCode() : 0;
        result = result * productId_int;
        
        long priceAmountMicros_int = this.priceAmountMicros;
		// Reduces the 64-bit micros to 32 bits by XORing the high half into the low half. For
		// example, 990000 has no high bits, so it adds exactly 990000.
		result += (int) (priceAmountMicros_int ^ priceAmountMicros_int >>> 32);
		result = result * productId_int;
		
        result += this.priceCurrencyCode != null ? this.priceCurrencyCode.hashCode() : 0;
        result = result * productId_int;
        result += this.type != null ? this.type.hashCode() : 0;
        
        return result;
    }

    /**
     * Labels the id as product_id, which is the constructor parameter name, not the field name.
     */
    public final String toString() {
    	
        return "Product(product_id=" + this.productId + ", title=" + this.title + ", description=" + this.description + ", price=" + this.price + ", priceAmountMicros=" + this.priceAmountMicros + ", priceCurrencyCode=" + this.priceCurrencyCode + ", type=" + this.type + ")";
    }
}

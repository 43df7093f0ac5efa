package com.zalberio.one.free.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one text string; null is rejected in the constructor.
 */
public final class Text {
	
	public final String text;

    public Text(String text) {
    	
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }
}

package com.zalberio.one.free.model;

import b.d.b.d;

/**
 * Holds one text string; null is rejected through d.b in the constructor.
 */
public final class Text {
	
	public final String text;

    public Text(String text) {
    	
        d.b(text, "text");
        this.text = text;
    }
}

package com.zalberio.one.free.model;

import b.d.b.d;

/**
 * Label and icon are resource ids, not literal values; only url is null-checked.
 */
public final class ImageLink {

	public final int textRes;
    public final int iconRes;
    public final String url;

    public ImageLink(int text, int icon, String url) {

        d.b(url, "url");
        this.textRes = text;
        this.iconRes = icon;
        this.url = url;
    }
}

/*
 * Holds a string resource id, a drawable resource id and a URL for one image row; the URL must not
 * be null.
 */
package com.zalberio.one.free.model;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLink {

	public final int textRes;
    public final int iconRes;
    public final String url;

    public ImageLink(int text, int icon, String url) {

        Intrinsics.checkNotNullParameter(url, "url");
        this.textRes = text;
        this.iconRes = icon;
        this.url = url;
    }
}

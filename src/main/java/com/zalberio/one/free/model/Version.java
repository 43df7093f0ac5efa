package com.zalberio.one.free.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one version string; the constructor rejects null before storing it.
 */
public final class Version {
	
	public final String version;

    public Version(String version) {

        Intrinsics.checkNotNullParameter(version, "version");
        this.version = version;
    }
}

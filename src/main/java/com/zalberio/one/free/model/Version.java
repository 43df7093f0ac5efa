package com.zalberio.one.free.model;

import b.d.b.d;

/**
 * Holds one version string; the constructor rejects null through d.b before storing it.
 */
public final class Version {
	
	public final String version;

    public Version(String version) {

        d.b(version, "version");
        this.version = version;
    }
}

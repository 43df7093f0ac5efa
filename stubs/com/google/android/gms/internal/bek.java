package com.google.android.gms.internal;

/** Stand-in for an ad SDK internal annotation (not served) that only declarations name. */
public @interface bek {
}

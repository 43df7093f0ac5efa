package com.google.android.gms.internal;

/** Stand-in for an ad SDK internal (not served) that only declarations name. */
public class aso {
}

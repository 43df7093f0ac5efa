/*
 * Interface with a single getter, getVideoController, returning an aqh.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.aqh;

public interface k {
    aqh getVideoController();
}

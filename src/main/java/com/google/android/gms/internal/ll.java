/*
 * Abstract factory whose one method builds an lk from a Context, an ly, a boolean and an aso.
 */
package com.google.android.gms.internal;

import android.content.Context;

@bek
public abstract class ll {
    public abstract lk a(Context context, ly adConfig, boolean flag, aso adListenerWrapper);
}

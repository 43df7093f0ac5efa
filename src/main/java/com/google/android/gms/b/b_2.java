/*
 * Generic callback interface with one no-argument method; TResult appears in no signature.
 */
package com.google.android.gms.b;

public interface b_2<TResult> {
    void b();
}

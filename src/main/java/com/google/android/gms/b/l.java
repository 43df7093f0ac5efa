package com.google.android.gms.b;

/**
 * Told once when its task completes.
 */
interface l<TResult> {
    /**
     * Called with the completed task; m calls each registered listener once.
     */
    void a(d<TResult> task);
}

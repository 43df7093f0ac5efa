package com.google.android.gms.b;

/**
 * Takes no argument, so a listener that needs the exception must read it from the task with d().
 */
public interface a_2 {
    /**
     * Callback invoked on the failure path.
     */
    void a();
}

package com.google.android.gms.b;

/**
 * Thrown when the result of a failed task is read; wraps the task's exception.
 */
public final class c_2 extends RuntimeException {
    /**
     * The cause is kept, so callers can reach the task's own exception through getCause().
     */
    public c_2(Throwable cause) {
        super(cause);
    }
}

package com.google.android.gms.b;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The listeners waiting for a task; each is notified once.
 */
final class m<TResult> {
    private final Object a = new Object();
    private final Queue<l<TResult>> b = new ArrayDeque<>();

    /**
     * A queued listener runs only at the next a(task) call.
     */
    public final void a(l<TResult> listener) {
        synchronized (a) {
            b.add(listener);
        }
    }

    /** Notifies and removes the queued listeners, outside the lock. */
    public final void a(d<TResult> task) {
        // One listener is polled under the lock and called outside it, so a listener may add
        // listeners without deadlock; those are drained by this loop too.
        while (true) {
            l<TResult> listener;
            synchronized (a) {
                listener = b.poll();
            }
            if (listener == null) {
                return;
            }
            listener.a(task);
        }
    }
}

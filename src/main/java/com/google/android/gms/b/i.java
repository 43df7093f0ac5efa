package com.google.android.gms.b;

final class i implements Runnable {
    private d a;
    private h b;

    i(h dispatcher, d task) {
        this.b = dispatcher;
        this.a = task;
    }

    @Override
    public final void run() {
        // As in k, the listener is called while lock a is held.
        synchronized (b.a) {
            // The listener check runs under the lock; with no listener this run does nothing.
            if (b.b != null) {
                b.b.a();
            }
        }
    }
}

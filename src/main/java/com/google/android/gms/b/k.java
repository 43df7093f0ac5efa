package com.google.android.gms.b;

final class k implements Runnable {
    private d a;
    private j b;

    k(j dispatcher, d task) {
        this.b = dispatcher;
        this.a = task;
    }

    @Override
    public final void run() {
        // The listener is called while lock a is held, so clearing b under that lock cannot race
        // with the call.
        synchronized (b.a) {
            if (b.b != null) {
                b_2 listener = b.b;
                // reading the result rethrows the task's failure before the listener runs
                this.a.c();
                listener.b();
            }
        }
    }
}

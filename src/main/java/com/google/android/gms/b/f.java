package com.google.android.gms.b;

import java.util.concurrent.Executor;

public final class f {
    /** Runs each runnable at once on the calling thread. */
    public static final Executor b = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // The runnable finishes before execute returns, which lets the tests count listener
            // calls right after completing a task.
            runnable.run();
        }
    };

    private f() {
    }
}

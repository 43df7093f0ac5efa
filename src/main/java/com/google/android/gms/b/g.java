/*
 * Helpers for waiting on a task. The latch listener a_2 counts down once when either callback
 * fires. a(d, b_2) registers one listener for both outcomes on executor f.b. a(d) then reads the
 * outcome, wrapping task.d() in an ExecutionException when task.b() is false.
 */
package com.google.android.gms.b;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class g {

    public static final class a_2 implements b_2 {
        public final CountDownLatch a;

        private a_2() {
            this.a = new CountDownLatch(1);
        }

        public a_2(byte ignored) {
            this();
        }

        @Override
        public final void a() {
            this.a.countDown();
        }

        @Override
        public final void b() {
            this.a.countDown();
        }
    }

    public interface b_2 extends com.google.android.gms.b.a_2, com.google.android.gms.b.b_2<Object> {
    }

    public static <TResult> TResult a(d<TResult> task) throws ExecutionException {
        if (!task.b()) {
            throw new ExecutionException(task.d());
        }
        return task.c();
    }

    public static void a(d<?> task, b_2 listener) {
        task.a(f.b, (com.google.android.gms.b.b_2) listener);
        task.a(f.b, (com.google.android.gms.b.a_2) listener);
    }

}

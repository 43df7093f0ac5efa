/*
 * Dispatches one success listener. For a task whose b() is true, it posts a k runnable to executor
 * c. That runnable takes the same lock a, rechecks b, reads task.c() and then calls b.b().
 */
package com.google.android.gms.b;

import java.util.concurrent.Executor;

final class j<TResult> implements l<TResult> {
    private final Executor c;
    b_2<? super TResult> b;
    final Object a = new Object();

    public j(Executor executor, b_2<? super TResult> listener) {
        this.c = executor;
        this.b = listener;
    }

    @Override
    public final void a(d<TResult> task) {
        if (task.b()) {
            synchronized (a) {
                if (b == null) {
                    return;
                }
            }
            c.execute(new k(this, task));
        }
    }
}

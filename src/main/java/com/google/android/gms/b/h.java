/*
 * Dispatches one failure listener. When a task arrives with b() false, it posts an i runnable to
 * executor c, unless listener b was already cleared to null, which is checked under lock a.
 */
package com.google.android.gms.b;

import java.util.concurrent.Executor;

final class h<TResult> implements l<TResult> {
    private final Executor c;
    final Object a = new Object();
    a_2 b;

    public h(Executor executor, a_2 listener) {
        this.c = executor;
        this.b = listener;
    }

    @Override
    public final void a(d<TResult> task) {
        if (!task.b()) {
            synchronized (a) {
                if (this.b == null) {
                    return;
                }
            }
            this.c.execute(new i(this, task));
        }
    }
}

/*
 * Holds a task outcome set by a(TResult) or a(Exception), with all state guarded by lock a. Each
 * completion first runs the e() check, then hands this task to queue b. Listeners in that queue
 * were wrapped in h (failure) or j (success) when registered. Registering after completion flushes
 * the queue through f() at once, so late listeners still run. Getters read under the same lock,
 * and c() rethrows a stored failure as c_2.
 */
package com.google.android.gms.b;

import com.google.android.gms.common.internal.x;

import java.util.concurrent.Executor;

public final class o<TResult> extends d<TResult> {
    private boolean c;
    private Exception e;
    private final m<TResult> b;
    private final Object a;
    private TResult d;

    public o() {
        this.a = new Object();
        this.b = new m<>();
    }

    private final void e() {
        // Both completers call this inside the lock, so a second completion reaches x.a with c
        // already true.
        x.a(!this.c, "Task is already complete");
    }

    // notifies the queued listeners at once when the task has already completed
    private final void f() {
        synchronized (this.a) {
            if (!this.c) {
                return;
            }
        }
        this.b.a(this);
    }

    @Override
    public final d<TResult> a(Executor executor, a_2 listener) {
        this.b.a(new h(executor, listener));
        f();
        return this;
    }

    @Override
    public final d<TResult> a(Executor executor, b_2<? super TResult> listener) {
        this.b.a(new j(executor, listener));
        f();
        return this;
    }

    public final void a(Exception exception) {
        x.a(exception, "Exception must not be null");
        synchronized (this.a) {
            e();
            this.c = true;
            this.e = exception;
        }
        this.b.a(this);
    }

    public final void a(TResult result) {
        synchronized (this.a) {
            e();
            this.c = true;
            this.d = result;
        }
        this.b.a(this);
    }

    @Override
    public final boolean a() {
        boolean complete;
        synchronized (this.a) {
            complete = this.c;
        }
        return complete;
    }

    @Override
    public final boolean b() {
        boolean successful;
        synchronized (this.a) {
            // A null result still counts as success; only a stored exception makes this false.
            successful = this.c && this.e == null;
        }
        return successful;
    }

    @Override
    public final TResult c() {
        TResult result;
        synchronized (this.a) {
            x.a(this.c, "Task is not yet complete");
            if (this.e != null) {
                throw new c_2(this.e);
            }
            result = this.d;
        }
        return result;
    }

    @Override
    public final Exception d() {
        Exception exception;
        synchronized (this.a) {
            exception = this.e;
        }
        return exception;
    }
}

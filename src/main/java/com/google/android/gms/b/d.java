package com.google.android.gms.b;

import java.util.concurrent.Executor;

/**
 * A task whose outcome is a result or an exception.
 */
public abstract class d<TResult> {

    /** Adds a listener for failure. */
    public abstract d<TResult> a(Executor executor, a_2 listener);

    /** Adds a listener for success. */
    public abstract d<TResult> a(Executor executor, b_2<? super TResult> listener);

    /** Whether the task has completed. */
    public abstract boolean a();

    /** Whether the task has completed without an exception. */
    public abstract boolean b();

    /** The result. */
    public abstract TResult c();

    /** The exception, or null. */
    public abstract Exception d();
}

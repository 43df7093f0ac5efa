package android.b;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime's base binding (not served). A layout marks its bound
 * views with the tags binding_0, binding_1, ...; a rebind runs on the main thread's next turn.
 */
public abstract class j {

    /** Included layouts; the bindings here have none. */
    public static class b_2 {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private boolean rebindPending;
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            rebindPending = false;
            if (d()) {
                c();
            }
        }
    };

    protected j(e bindingComponent, View root) {
    }

    /** Returns the views of root tagged binding_0 to binding_{count - 1}, in that order. */
    protected static Object[] a(e bindingComponent, View root, int count, b_2 includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        collect(root, bindings);
        return bindings;
    }

    private static void collect(View view, Object[] bindings) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            int index = Integer.parseInt(((String) tag).substring("binding_".length()));
            if (index < bindings.length) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings);
            }
        }
    }

    /** Ties the binding to its root view. */
    protected final void a(View root) {
        root.setTag(this);
    }

    /** Tells observers that a variable changed; nothing here observes. */
    public final void a() {
    }

    /** Schedules c() for the main thread's next turn, once however often it is asked. */
    protected void f() {
        if (!rebindPending) {
            rebindPending = true;
            MAIN.post(rebind);
        }
    }

    public abstract boolean a(int variableId, Object variable);

    /** Writes the variables into the views. */
    protected abstract void c();

    /** Whether a variable changed since the last c(). */
    public abstract boolean d();
}

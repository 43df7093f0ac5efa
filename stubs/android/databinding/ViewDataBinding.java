package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime's base binding (not served). A layout marks its bound
 * views with the tags binding_0, binding_1, ...; a rebind runs on the main thread's next turn.
 */
public abstract class ViewDataBinding {

    /** Included layouts; the bindings here have none. */
    public static class IncludedLayouts {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private boolean rebindPending;
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            rebindPending = false;
            if (hasPendingBindings()) {
                executeBindings();
            }
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
    }

    /** Returns the views of root tagged binding_0 to binding_{count - 1}, in that order. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int count, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // includes and viewsWithIds are ignored here, unlike the library, which also fills slots
        // for views with ids.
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
    protected final void setRootTag(View root) {
        root.setTag(this);
    }

    /** Tells observers that a variable changed; nothing here observes. */
    public final void notifyChange() {
    }

    /** Schedules executeBindings() for the main thread's next turn, once however often it is asked. */
    protected void requestRebind() {
        if (!rebindPending) {
            rebindPending = true;
            MAIN.post(rebind);
        }
    }

    public abstract boolean setVariable(int variableId, Object variable);

    /** Writes the variables into the views. */
    protected abstract void executeBindings();

    /** Whether a variable changed since the last executeBindings(). */
    public abstract boolean hasPendingBindings();
}

/*
 * Data-binding class for a row showing a version string in one text view inside a LinearLayout
 * root. setVariable stores the Version and sets dirty bit 1. executeBindings claims and clears the
 * flags under the instance lock and writes the string when bit 1 or bit 2 is set.
 * hasPendingBindings lets the framework know a pass is still owed.
 */
package com.zalberio.one.free.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalberio.one.free.model.Version;

public final class VersionItemBinding extends ViewDataBinding {
	
	private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final AppCompatTextView versionText;

    private long mDirtyFlags = -1L;

    public VersionItemBinding(DataBindingComponent bindingComponent, View root) {
    	
        super(bindingComponent, root);
        // Two views are mapped: index 0 is the root and 1 the version text.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.versionText = ((AppCompatTextView) bindings[1]);
        this.versionText.setTag(null);

        setRootTag(root);

        synchronized (this) {
            // Bit 2 forces the first executeBindings() pass to write the text even before a version is set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
    	
        // Id 1 is the single bindable variable. notifyChange alerts observers and requestRebind
        // schedules executeBindings.
        if (1 == variableId) {
        	
            this.version = (Version) object;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyChange();
            super.requestRebind();
            return true;
        }
        
        return false;
    }

    private Version version;

    @Override
    protected final void executeBindings() {
    	
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the same lock that setVariable uses keeps a concurrent
            // update from being dropped.
            mDirtyFlags = 0L;
        }
        String version_0 = null;

        Version version = this.version;

        // Flags 1 after a new Version mask to 1 and the text is rewritten. Flags 0 mask to 0 and
        // the view is left as it is.
        long dirtyFlags_0 = dirtyFlags & 3L;
        if (dirtyFlags_0 != 0L) {
            if (version != null) {
                version_0 = version.version;
            }
        }
        if (dirtyFlags_0 != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, version_0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits outside mask 3.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}

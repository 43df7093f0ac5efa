/*
 * Data-binding class for a row with two text views, each showing a string resource taken from an
 * IntPair. setVariable stores the pair and raises dirty bit 1. executeBindings then claims and
 * clears all flags under the instance lock and, if bit 1 or bit 2 was set, writes both views from
 * the pair's ids. hasPendingBindings reports true while any flag remains set.
 */
package com.zalberio.one.free.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalberio.one.free.model.IntPair;

public final class PairItemBinding extends ViewDataBinding {
	
	private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final AppCompatTextView firstText;
    private final LinearLayout rootLayout;
    private final AppCompatTextView secondText;

    private long mDirtyFlags = -1L;

    public PairItemBinding(DataBindingComponent bindingComponent, View root) {
    	
    	super(bindingComponent, root);
    	
    	// Array slots: 0 is the root LinearLayout, 1 the first text and 2 the second text.
    	Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        
        this.firstText = ((AppCompatTextView) bindings[1]);
        this.firstText.setTag(null);
        
        this.secondText = ((AppCompatTextView) bindings[2]);
        this.secondText.setTag(null);

        setRootTag(root);

        synchronized (this) {
            // Bit 2 guarantees the first executeBindings() pass writes both views.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
    	
        // Only variable id 1 is handled; returning false for other ids tells the caller the value
        // was not consumed.
        if (1 == variableId) {
        	
            this.pair = (IntPair) object;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyChange();
            super.requestRebind();
            return true;
        }
        
        return false;
    }

    private IntPair pair;

    public final IntPair getPair() {
        return pair;
    }

    @Override
    protected final void executeBindings() {
    	
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared inside the lock, so a setVariable that overlaps
            // this pass re-marks the row dirty instead of being erased afterwards.
            mDirtyFlags = 0L;
        }
        int _firstRes = 0;
        int _secondRes = 0;

        IntPair pair = this.pair;

        // Flags 1 (pair set) and flags 2 (first pass) both survive mask 3, and the two texts are
        // always written together.
        long dirtyFlags_0 = dirtyFlags & 3L;
        
        if (dirtyFlags_0 != 0L) {
        	
            if (pair != null) {
            	
                _firstRes = pair.firstRes;
                _secondRes = pair.secondRes;
            }
        }
        
        if (dirtyFlags_0 != 0L) {
        	
            // The int overload of setText treats the value as a string resource id, not as a
            // number to display.
            this.firstText.setText(_firstRes);
            this.secondText.setText(_secondRes);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
    	
        synchronized (this) {
        	
            if (mDirtyFlags != 0L) {
            	
                return true;
            }
        }
        
        return false;
    }
}

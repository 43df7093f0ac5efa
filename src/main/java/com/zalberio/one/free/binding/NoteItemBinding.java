/*
 * Data-binding class for a note row: a LinearLayout root with title and subtitle text views,
 * filled from a Note's title and subtitle strings. setVariable stores the note and sets dirty bit
 * 1. executeBindings then takes and clears the flags under the instance lock and writes both
 * texts. hasPendingBindings tells the framework a pass is still owed while any flag is set.
 */
package com.zalberio.one.free.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalberio.one.free.notes.Note;

public final class NoteItemBinding extends ViewDataBinding {
	
	private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final AppCompatTextView subtitleText;
    private final AppCompatTextView titleText;

    private long mDirtyFlags = -1L;

    public NoteItemBinding(DataBindingComponent bindingComponent, View root) {
    	
    	super(bindingComponent, root);
    	
    	// The returned array follows the layout: 0 is the root, 1 the title and 2 the subtitle.
    	Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        
        this.titleText = ((AppCompatTextView) bindings[1]);
        this.titleText.setTag(null);
        
        this.subtitleText = ((AppCompatTextView) bindings[2]);
        this.subtitleText.setTag(null);

        setRootTag(root);

        synchronized (this) {
            // Bit 2 makes the first executeBindings() pass run even before a note is assigned.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
    	
        // Only id 1 binds the note; passing a non-Note object for it throws ClassCastException at
        // the cast. Any other id returns false.
        if (1 == variableId) {
        	
            this.note = (Note) object;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyChange();
            super.requestRebind();
            return true;
        }
        
        return false;
    }

    private Note note;

    public final Note getNote() { return note; }

    @Override
    protected final void executeBindings() {
    	
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing inside one lock means a change made during the write-out raises
            // a new flag and triggers another pass rather than being lost.
            mDirtyFlags = 0L;
        }
        String subtitle = null;
        String title = null;

        Note note = this.note;

        // Mask 3 keeps bit 1 (note set) and bit 2 (first pass), and all higher bits are ignored.
        // For example, construction followed by one setVariable leaves flags 3, which gives one
        // write of both texts.
        long dirtyFlags_0 = dirtyFlags & 3L;
        
        if (dirtyFlags_0 != 0L) {
        	
            if (note != null) {
            	
                subtitle = note.subtitle;
                title = note.title;
            }
        }
        
        if (dirtyFlags_0 != 0L) {
        	
            // While no note is set, both views receive null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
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

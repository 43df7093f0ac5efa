/*
 * Maps an inflated row layout id to the binding class that wraps the view, one branch per layout.
 */
package com.zalberio.one.free.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalberio.one.free.R;

/**
 * Picks the binding class for an inflated row layout.
 */
public final class DataBinderMapper {

    private DataBinderMapper() {
    }

    public static ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.list_header) {
            return new TextItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.list_note) {
            return new NoteItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.list_version) {
            return new VersionItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.list_link) {
            return new ImageItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.list_pair) {
            return new PairItemBinding(bindingComponent, view);
        }
        // Any layout id not listed above gives null, so a new row layout needs its own branch here
        // before it can be bound.
        return null;
    }
}

/*
 * Data-binding class whose root is a single text view showing a Text's string. setVariable stores
 * the Text and sets dirty bit 1. executeBindings clears the flags under the instance lock and
 * writes the string when bit 1 or bit 2 is set. hasPendingBindings reports any outstanding flag.
 */
package com.zalberio.one.free.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.zalberio.one.free.model.Text;

public final class TextItemBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final AppCompatTextView textView;

	private long mDirtyFlags = -1L;

	public TextItemBinding(DataBindingComponent bindingComponent, View root) {

		super(bindingComponent, root);
		// Only one view is bound, so the root itself sits at index 0.
		Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

		this.textView = ((AppCompatTextView) bindings[0]);
		this.textView.setTag(null);
		setRootTag(root);

		synchronized (this) {
			// Bit 2 makes the first pass write the view before any Text is supplied.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object object) {
		if (1 == variableId) {
			this.text = (Text) object;
			synchronized (this) {
				mDirtyFlags |= 1L;
			}

			notifyChange();
			super.requestRebind();
			return true;
		}

		return false;
	}

	private Text text;

	@Override
	protected final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		String text_0 = null;

		Text text = this.text;

		// Mask 3 admits either the new-Text bit or the first-pass bit. With no Text set yet, the
		// view receives null.
		long dirtyFlags_0 = dirtyFlags & 3L;
		if (dirtyFlags_0 != 0L) {
			if (text != null) {
				text_0 = text.text;
			}
		}
		if (dirtyFlags_0 != 0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text_0);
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

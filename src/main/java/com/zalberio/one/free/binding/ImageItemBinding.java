/*
 * Data-binding class for a row whose LinearLayout root holds an image and a label, filled from an
 * ImageLink's icon and text resource ids. setVariable stores the link and marks it dirty.
 * executeBindings later claims the flags and pushes the values into the views. hasPendingBindings
 * reports whether such a pass is still owed. The lock on this instance guards the dirty flags,
 * which all three methods share.
 */
package com.zalberio.one.free.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalberio.one.free.model.ImageLink;

public final class ImageItemBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final LinearLayout rootLayout;
	private final AppCompatImageView icon;
	private final AppCompatTextView label;

	private long mDirtyFlags = -1L;

	public ImageItemBinding(DataBindingComponent bindingComponent, View root) {

		super(bindingComponent, root);

		// Collects the three views by position: 0 is the root, 1 the icon and 2 the label. Their
		// tags are then cleared.
		Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

		this.rootLayout = ((LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);

		this.icon = ((AppCompatImageView) bindings[1]);
		this.icon.setTag(null);

		this.label = ((AppCompatTextView) bindings[2]);
		this.label.setTag(null);

		setRootTag(root);
		synchronized (this) {
			// Bit 2 marks the initial pass, so the views are written once even before any link is
			// set.
			mDirtyFlags = 2L;
		}

		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object object) {
		// Variable id 1 is the only id accepted; any other id returns false and leaves the state
		// untouched.
		if (1 == variableId) {
			this.link = (ImageLink) object;
			synchronized (this) {
				mDirtyFlags |= 1L;
			}

			notifyChange();
			super.requestRebind();
			return true;
		}

		return false;
	}

	private ImageLink link;

	public final ImageLink getLink() {
		return this.link;
	}

	@Override
	protected final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Copying and zeroing under one lock means an update arriving mid-pass sets a fresh
			// flag instead of being wiped.
			mDirtyFlags = 0L;
		}

		int textRes = 0;
		int iconRes = 0;

		ImageLink link = this.link;

		// Mask 3 keeps bit 1 (link set) and bit 2 (first pass). For example, flags 2 right after
		// construction give 2, so the views are written even while the link is still null.
		long dirtyFlags_0 = dirtyFlags & 3L;
		if (dirtyFlags_0 != 0L) {
			if (link != null) {
				textRes = link.textRes;
				iconRes = link.iconRes;
			}
		}

		if (dirtyFlags_0 != 0L) {
			this.icon.setImageResource(iconRes);
			this.label.setText(textRes);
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

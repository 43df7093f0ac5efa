package com.zalberio.one.free.binding;

import android.b.e;
import android.b.j;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.zalberio.one.free.model.Text;

/**
 * Same scheme as the version row with one view: bit 1 is the text variable, bit 2 the initial
 * bind.
 */
public final class TextItemBinding extends j {

	private static final b_2 sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final AppCompatTextView textView;

	private long mDirtyFlags = -1L;

	public TextItemBinding(e bindingComponent, View root) {

		super(bindingComponent, root);
		// The 1 is the number of bound views, so only bindings[0] is read.
		Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);

		this.textView = ((AppCompatTextView) bindings[0]);
		this.textView.setTag(null);
		a(root);

		synchronized ((Object) this) {
			// Setting bit 2 makes the first pass write the view even with no text assigned.
			mDirtyFlags = 2L;
		}
		f();
	}

	@Override
	public final boolean a(int variableId, Object object) {
		if (1 == variableId) {
			this.text = (Text) object;
			synchronized ((Object) this) {
				mDirtyFlags |= 1L;
			}

			a();
			super.f();
			return true;
		}

		return false;
	}

	private Text text;

	@Override
	protected final void c() {
		long dirtyFlags;
		synchronized ((Object) this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		String text_0 = null;

		Text text = this.text;

		// Either bit in mask 3 causes the view to be rewritten; a null Text clears it to null.
		long dirtyFlags_0 = dirtyFlags & 3L;
		if (dirtyFlags_0 != 0L) {
			if (text != null) {
				text_0 = text.text;
			}
		}
		if (dirtyFlags_0 != 0L) {
			android.b.a.a_2.a(this.textView, text_0);
		}
	}

	@Override
	public final boolean d() {
		synchronized ((Object) this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}
}

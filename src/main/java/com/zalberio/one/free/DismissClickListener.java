/*
 * Stateless listener shared through INSTANCE that dismisses the clicked dialog, whichever button
 * was pressed.
 */
package com.zalberio.one.free;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

/*
 * Builds the changelog popup by inflating dialog_changelog into an AlertDialog with the changelog
 * title and an OK button. That button's DismissClickListener closes the dialog. onDestroyView
 * clears viewCache only if it was ever created.
 */
package com.zalberio.one.free;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;

public final class ChangelogDialog extends DialogFragment {
    private HashMap viewCache;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflate;
        Object systemService = getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A service that is not a LayoutInflater becomes null, so inflate stays null and the
        // dialog is built without a custom view.
        if (!(systemService instanceof LayoutInflater)) {
            systemService = null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) systemService;
        if (layoutInflater != null) {
            // The parent is null because the dialog has no container yet; setView on the builder
            // places the view instead.
            inflate = layoutInflater.inflate(R.layout.dialog_changelog, null);
        } else {
            inflate = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.changelog_title);
        builder.setView(inflate);
        builder.setPositiveButton(R.string.ok, DismissClickListener.INSTANCE);
        return builder.create();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}

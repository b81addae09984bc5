/*
 * Base for two-button dialogs whose buttons leave closing to the subclass. Subclasses build their
 * arguments with arguments(), and onCreateDialog reads them back. Once the dialog is shown, both
 * buttons are re-wired to onChoice. show and dismiss work even after the state is saved, and
 * dismiss does nothing when the fragment is not attached.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * A title (may be null), a message and a cancel and a confirm button; the buttons don't close the
 * dialog: the subclass hears which was tapped (its listener decides, most call dismiss()).
 */
abstract class ChoiceDialog extends DialogFragment {

    /**
     * These keys must match the ones read in onCreateDialog. A null title leaves the dialog
     * without one.
     */
    static Bundle arguments(String title, String message, String cancel, String confirm) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("cancel", cancel);
        args.putString("confirm", confirm);
        return args;
    }

    /** The confirm (true) or the cancel button was tapped. */
    abstract void onChoice(boolean confirmed);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setNegativeButton(args.getString("cancel"), null)
                .setPositiveButton(args.getString("confirm"), null)
                .create();
        // Neither Back nor an outside tap closes the dialog, so the choice must come from a
        // button.
        setCancelable(false);
        // getButton returns the buttons only once the dialog is shown, hence the show listener.
        // The handlers set there replace the AlertDialog default of closing on every click.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> onChoice(false));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onChoice(true));
            }
        });
        return dialog;
    }

    public void show(FragmentManager manager) {
        // Tagged with the subclass's simple name, and committed even after the activity saved its
        // state.
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // A null manager means the fragment is not attached, so there is nothing to close.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }
}

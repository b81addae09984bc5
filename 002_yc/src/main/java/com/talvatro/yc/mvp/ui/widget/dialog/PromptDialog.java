/*
 * Builds an AlertDialog from the title, message and cancelability kept in the arguments, notifies
 * a MessageDialog2.ConfirmDialogListener on confirm, and reuses MessageDialog2.applyMargin in
 * onStart; the listener and margin are fields set before showing.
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
 * A titled prompt with a confirm button (e.g. "please log in"); whether the user may close it
 * without confirming is given when it is made.
 */
public class PromptDialog extends DialogFragment {
    private static final String TAG = "PromptDialog";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CANCELABLE = "cancelable";

    private MessageDialog2.ConfirmDialogListener listener;
    private int margin;

    public static PromptDialog newInstance(String title, String message, boolean cancelable) {
        PromptDialog dialog = new PromptDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putBoolean(KEY_CANCELABLE, cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(MessageDialog2.ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /** Space left between the dialog and each side of the screen, in dp. */
    public void setMargin(int marginDp) {
        this.margin = marginDp;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Read from the arguments each time the dialog is made, defaulting to true when the key is
        // absent, so a fragment rebuilt from its arguments keeps the same rule.
        setCancelable(args.getBoolean(KEY_CANCELABLE, true));
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, tapping only closes the dialog.
                        if (listener != null) {
                            listener.onConfirmDialog();
                        }
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A margin of 0, the default, keeps the platform's width; otherwise the window is the
        // screen width less twice the margin.
        MessageDialog2.applyMargin(this, margin);
    }

    public void show(FragmentManager manager) {
        // commitAllowingStateLoss lets this run after the activity has saved its state, though the
        // add may then not be restored.
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }
}

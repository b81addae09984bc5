/*
 * A single-choice list of three genders, with positions shifted by one to the codes 1 to 3 that
 * the listener uses. The checked row comes from the argument. A tap reports its code without
 * closing the list. show reports the open right after committing, and onDismiss reports every
 * close.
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
 * Picks the user's gender (1 男, 2 女, 3 保密); the argument "default_index" is the one checked
 * when it opens. The listener hears it open, the pick and its close.
 */
public class GenderPickerDialog extends DialogFragment {
    private static final String TAG = "GenderPickerDialog";
    private static final String[] GENDERS = {"男", "女", "保密"};

    private OnGenderPickListener listener;

    public interface OnGenderPickListener {
        void onOpened();

        /** The gender picked: 1, 2 or 3. */
        void onSelected(int index);

        void onClosed();
    }

    public void setOnGenderPickListener(OnGenderPickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A "default_index" of 2 checks row 1, "女". A value of 0 or a missing argument gives -1,
        // which AlertDialog treats as no row checked.
        int selected = getArguments() == null ? 0 : getArguments().getInt("default_index", 0);
        return new AlertDialog.Builder(requireActivity())
                .setSingleChoiceItems(GENDERS, selected - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Row index 0 to 2 becomes code 1 to 3, so "保密" at row 2 is sent as 3.
                            listener.onSelected(which + 1);
                        }
                    }
                })
                .create();
    }

    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
        if (listener != null) {
            // Called as soon as the transaction is committed, before the dialog is on screen.
            listener.onOpened();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every close, whether by Back, an outside tap or dismiss, so onClosed follows
        // each one.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onClosed();
        }
    }
}

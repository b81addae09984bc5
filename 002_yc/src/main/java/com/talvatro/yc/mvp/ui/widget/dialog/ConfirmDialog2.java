/*
 * newInstance stores the message and whether to show a cancel button in the arguments, and
 * onCreateDialog builds an AlertDialog from them. Each button is routed to the callback, which
 * lives in a field set by setCallback. The AlertDialog closes itself after either button.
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
 * A message with "确定" (and "取消" when asked for); the callback hears which was tapped, then the
 * dialog closes.
 */
public class ConfirmDialog2 extends DialogFragment {
    private static final String TAG = "ConfirmDialog2";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CANCEL = "cancel";

    private ConfirmCallback callback;

    public interface ConfirmCallback {
        void onConfirm(ConfirmDialog2 dialog);

        void onCancel(ConfirmDialog2 dialog);
    }

    public static ConfirmDialog2 newInstance(String message, boolean withCancel) {
        ConfirmDialog2 dialog = new ConfirmDialog2();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putBoolean(KEY_CANCEL, withCancel);
        dialog.setArguments(args);
        return dialog;
    }

    public ConfirmDialog2 setCallback(ConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments it falls back to an empty bundle, which means no message and no cancel
        // button.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            // With a null callback the button still closes the dialog.
                            callback.onConfirm(ConfirmDialog2.this);
                        }
                    }
                });
        // An absent or false flag means only the confirm button.
        if (args.getBoolean(KEY_CANCEL)) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (callback != null) {
                        callback.onCancel(ConfirmDialog2.this);
                    }
                }
            });
        }
        // Back and outside taps don't close it, so the dialog ends only through a button.
        setCancelable(false);
        return builder.create();
    }

    public void show(FragmentManager manager) {
        // Uses a fixed tag and is committed even after the activity saved its state.
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }
}

/*
 * A non-cancelable dialog with a single text field. Confirm passes the trimmed text to the
 * listener, which newInstance stores in a field. Both buttons close the dialog, as AlertDialog
 * buttons do, and empty input closes it without calling the listener.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Asks for the invitation code the server wants before it registers a phone; the listener gets
 * the code typed.
 */
public class InvitationDialog extends DialogFragment {
    private static final String TAG = "InvitationDialog";

    private OnTokenReceivedListener listener;

    public interface OnTokenReceivedListener {
        void onTokenReceived(String token);
    }

    /** The type names what is asked for; the one type used asks for an invitation code. */
    public static InvitationDialog newInstance(String dialogType, OnTokenReceivedListener listener) {
        InvitationDialog dialog = new InvitationDialog();
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(requireActivity());
        input.setHint("请输入邀请码");
        input.setSingleLine();
        // Only a button can close the dialog.
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setTitle("请输入邀请码")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    // The text is trimmed so surrounding spaces don't count; input of only spaces
                    // gives "" and no call.
                    String token = input.getText().toString().trim();
                    if (listener != null && !TextUtils.isEmpty(token)) {
                        listener.onTokenReceived(token);
                    }
                })
                .create();
    }

    public void show(FragmentManager manager) {
        // Uses a fixed tag and is committed even after the state is saved.
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }
}

package com.talvatro.yc.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * The ride code has expired: a message with a cancel and a refresh button; the listener hears which
 * was tapped and closes the dialog itself.
 */
public class RefreshFailDialog extends DialogFragment {
    private static final String TAG = "RefreshFailDialog";

    private RefreshFailListener listener;

    public interface RefreshFailListener {
        void onConfirm(RefreshFailDialog dialog);

        void onCancel(RefreshFailDialog dialog);
    }

    /** Empty texts take the defaults: "二维码已失效，请刷新", "取消", "刷新". */
    public static RefreshFailDialog newInstance(String message, String cancel, String confirm) {
        RefreshFailDialog dialog = new RefreshFailDialog();
        Bundle args = new Bundle();
        args.putString("message", TextUtils.isEmpty(message) ? "二维码已失效，请刷新" : message);
        args.putString("cancel", TextUtils.isEmpty(cancel) ? "取消" : cancel);
        args.putString("confirm", TextUtils.isEmpty(confirm) ? "刷新" : confirm);
        dialog.setArguments(args);
        return dialog;
    }

    public RefreshFailDialog setListener(RefreshFailListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setMessage(args.getString("message"))
                .setNegativeButton(args.getString("cancel"), null)
                .setPositiveButton(args.getString("confirm"), null)
                .create();
        setCancelable(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onCancel(RefreshFailDialog.this));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.onConfirm(RefreshFailDialog.this));
            }
        });
        return dialog;
    }

    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }
}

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
 * The unpaid ride orders that keep the ride code back: their amount (yuan) and a message, with a
 * cancel and a pay button; the listener hears which was tapped and closes the dialog itself.
 */
public class UnfinishedOrderDialog extends DialogFragment {
    private static final String TAG = "UnfinishedOrderDialog";

    private UnfinishedOrderListener listener;

    public interface UnfinishedOrderListener {
        void onConfirm(UnfinishedOrderDialog dialog);

        void onCancel(UnfinishedOrderDialog dialog);
    }

    /** Empty button texts take the defaults "取消" and "去支付". */
    public static UnfinishedOrderDialog newInstance(String amount, String cancel, String confirm, String message) {
        UnfinishedOrderDialog dialog = new UnfinishedOrderDialog();
        Bundle args = new Bundle();
        args.putString("amount", amount);
        args.putString("cancel", TextUtils.isEmpty(cancel) ? "取消" : cancel);
        args.putString("confirm", TextUtils.isEmpty(confirm) ? "去支付" : confirm);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    public UnfinishedOrderDialog setListener(UnfinishedOrderListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle("待支付 " + args.getString("amount") + "元")
                .setMessage(args.getString("message"))
                .setNegativeButton(args.getString("cancel"), null)
                .setPositiveButton(args.getString("confirm"), null)
                .create();
        setCancelable(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onCancel(UnfinishedOrderDialog.this));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.onConfirm(UnfinishedOrderDialog.this));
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

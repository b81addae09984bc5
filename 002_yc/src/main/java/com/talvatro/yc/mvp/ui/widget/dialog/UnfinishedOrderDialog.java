/*
 * Fills ChoiceDialog's arguments with the amount line, the message and defaulted button texts, and
 * turns its onChoice result into calls on an UnfinishedOrderListener.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.text.TextUtils;

/**
 * The unpaid ride orders that keep the ride code back: their amount (yuan) and a message, with a
 * cancel and a pay button; the listener hears which was tapped and closes the dialog itself.
 */
public class UnfinishedOrderDialog extends ChoiceDialog {

    private UnfinishedOrderListener listener;

    public interface UnfinishedOrderListener {
        void onConfirm(UnfinishedOrderDialog dialog);

        void onCancel(UnfinishedOrderDialog dialog);
    }

    /** Empty button texts take the defaults "取消" and "去支付". */
    public static UnfinishedOrderDialog newInstance(String amount, String cancel, String confirm, String message) {
        UnfinishedOrderDialog dialog = new UnfinishedOrderDialog();
        // The amount is joined as given: "12.50" gives "待支付 12.50元" and a null amount gives "待支付
        // null元"; the message gets no default.
        dialog.setArguments(arguments("待支付 " + amount + "元", message,
                TextUtils.isEmpty(cancel) ? "取消" : cancel, TextUtils.isEmpty(confirm) ? "去支付" : confirm));
        return dialog;
    }

    public UnfinishedOrderDialog setListener(UnfinishedOrderListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    void onChoice(boolean confirmed) {
        if (listener == null) {
            return;
        }
        // true goes to onConfirm and false to onCancel, each with this dialog; with no listener
        // the choice is dropped.
        if (confirmed) {
            listener.onConfirm(this);
        } else {
            listener.onCancel(this);
        }
    }
}

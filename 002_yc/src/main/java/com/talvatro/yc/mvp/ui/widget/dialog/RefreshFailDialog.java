/*
 * Fills ChoiceDialog's arguments with defaulted texts and turns its onChoice result into calls on
 * a RefreshFailListener.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.text.TextUtils;

/**
 * The ride code has expired: a message with a cancel and a refresh button; the listener hears which
 * was tapped and closes the dialog itself.
 */
public class RefreshFailDialog extends ChoiceDialog {

    private RefreshFailListener listener;

    public interface RefreshFailListener {
        void onConfirm(RefreshFailDialog dialog);

        void onCancel(RefreshFailDialog dialog);
    }

    /** Empty texts take the defaults: "二维码已失效，请刷新", "取消", "刷新". */
    public static RefreshFailDialog newInstance(String message, String cancel, String confirm) {
        RefreshFailDialog dialog = new RefreshFailDialog();
        // Example: newInstance(null, "", "重试") gives the default message, "取消" and "重试"; the first
        // value passed to arguments is always null here.
        dialog.setArguments(arguments(null, TextUtils.isEmpty(message) ? "二维码已失效，请刷新" : message,
                TextUtils.isEmpty(cancel) ? "取消" : cancel, TextUtils.isEmpty(confirm) ? "刷新" : confirm));
        return dialog;
    }

    public RefreshFailDialog setListener(RefreshFailListener listener) {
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

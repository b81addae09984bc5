/*
 * Makes the same one-button message as MessageDialog2, under this class, for callers that want a
 * MessageDialog; all behavior comes from the parent.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.os.Bundle;

/**
 * The older screens' message with one confirm button: a MessageDialog2.
 */
public class MessageDialog extends MessageDialog2 {

    /** The dialog's kind (not shown), the button's text ("确定" when null) and the message. */
    public static MessageDialog newInstance(String type, String button, String message) {
        MessageDialog dialog = new MessageDialog();
        // The arguments are taken from a MessageDialog2 built by the parent's factory, so the keys
        // and the null-button default stay the same as there.
        Bundle args = MessageDialog2.newInstance(type, button, message).getArguments();
        dialog.setArguments(args);
        return dialog;
    }

    /** Space left between the dialog and each side of the screen, in dp. */
    public MessageDialog setDelay(int marginDp) {
        setMargin(marginDp);
        return this;
    }

    /** Hears the dialog's buttons. */
    public interface MessageDialogListener {
        void onPositiveClick();

        void onNegativeClick();

        void onNeutralClick();
    }

    /** The message alone, with the "确定" button. */
    public static MessageDialog newInstance(String message) {
        return newInstance("", null, message);
    }
}

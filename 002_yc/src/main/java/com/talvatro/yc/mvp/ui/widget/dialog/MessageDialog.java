package com.talvatro.yc.mvp.ui.widget.dialog;

import android.os.Bundle;

/**
 * The older screens' message with one confirm button: a MessageDialog2.
 */
public class MessageDialog extends MessageDialog2 {

    /** A title (none when empty), the button's text ("确定" when null) and the message. */
    public static MessageDialog newInstance(String title, String button, String message) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = MessageDialog2.newInstance(title, button, message).getArguments();
        dialog.setArguments(args);
        return dialog;
    }
}

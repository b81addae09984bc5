package com.talvatro.yc.mvp.ui.widget.dialog;

/**
 * A message with one confirm button, shown as MessageDialog2 shows it.
 */
public class MessageDialog extends MessageDialog2 {

    /** A title (none when empty), the confirm button's text ("确定" when null) and the message. */
    public static MessageDialog newInstance(String title, String button, String message) {
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(MessageDialog2.newInstance(title, button, message).getArguments());
        return dialog;
    }

    /** Space left between the dialog and each side of the screen, in dp. */
    public MessageDialog setDelay(int marginDp) {
        setMargin(marginDp);
        return this;
    }
}

/*
 * Sets the given listener on the PasswordDialog at construction, so the finished password reaches
 * the screen without a separate setter call.
 */
package com.talvatro.yc.mvp.ui.widget.enterpassword;

import android.content.Context;

/**
 * The pay password popup (PasswordDialog) for a screen that listens as an
 * OnEnterPasswordListener.
 */
public class EnterPasswordDialog extends PasswordDialog {

    public EnterPasswordDialog(Context context, OnEnterPasswordListener listener) {
        super(context);
        setPasswordInputListener(listener);
    }

    /**
     * Empties the slots after a wrong password, for another try.
     */
    public void resetInput() {
        clearPassword();
    }
}

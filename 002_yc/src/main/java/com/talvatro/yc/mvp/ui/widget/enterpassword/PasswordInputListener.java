/*
 * The single callback for a finished password, used by PasswordDialog and its listeners.
 */
package com.talvatro.yc.mvp.ui.widget.enterpassword;

/**
 * Told the whole password once its last digit has been entered.
 */
public interface PasswordInputListener {
    void inputFinish(String password);
}

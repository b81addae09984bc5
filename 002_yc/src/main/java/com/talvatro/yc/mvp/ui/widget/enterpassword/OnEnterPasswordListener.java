package com.talvatro.yc.mvp.ui.widget.enterpassword;

/**
 * Told the whole pay password once EnterPasswordDialog has its sixth digit.
 */
public interface OnEnterPasswordListener extends PasswordInputListener {
}

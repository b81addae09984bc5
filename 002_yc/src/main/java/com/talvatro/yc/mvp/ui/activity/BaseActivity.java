/*
 * Extends MVPArms' BaseActivity with the app's common screen helpers: initView defers to
 * getLayoutId, and messages go to short toasts through TUtils. At most one loading dialog is held
 * in a field between showLoadingDialog and hideLoading.
 */
package com.talvatro.yc.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog2;
import com.talvatro.yc.mvp.ui.widget.dialog.DialogUtils;

/**
 * The app's screens on MVPArms' BaseActivity: the layout may also come from getLayoutId,
 * messages show as toasts, and a loading
 * dialog can cover the screen.
 */
public abstract class BaseActivity<P> extends com.jess.arms.base.BaseActivity<P> {

    /**
     * Non-null exactly while a loading dialog is shown through this screen.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return getLayoutId(savedInstanceState);
    }

    /** The layout to show (or, when not overridden, what a(Bundle) gives). */
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return a(savedInstanceState);
    }

    public void showMessage(String message) {
        // Routes through showToast, so overriding showToast changes how every message appears.
        showToast(message);
    }

    public void showToast(String message) {
        TUtils.showShort(message);
    }

    public void showLoadingDialog() {
        // A second call while a dialog is showing does nothing, so repeated calls never stack
        // dialogs; hideLoading must run before the next one can show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(getSupportFragmentManager());
        }
    }

    /** Takes away the loading dialog, if one is shown. */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so the next showLoadingDialog builds a new dialog instead of reusing a
            // dismissed one.
            loadingDialog = null;
        }
    }

    /** A question with "确定" and "取消" (DialogUtils.showConfirmDialog). */
    public void showConfirmDialog(String message, ConfirmDialog2.ConfirmCallback callback) {
        DialogUtils.showConfirmDialog(this, message, callback);
    }

    /** A message with "确定"; the callback hears it tapped. */
    public void showTipDialog(String message, com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog2.ConfirmCallback callback) {
        com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog2.newInstance(message, false).setCallback(callback).show(getSupportFragmentManager());
    }
}

/*
 * Shows a fixed AlertDialog with three tips and one button; nothing is read from arguments and no
 * one is told when it closes.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * Why an SMS code may not arrive, for the code screen's "没收到验证码".
 */
public class VerifyCodeHintDialog extends DialogFragment {
    private static final String TAG = "VerifyCodeHintDialog";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The button's null click listener means it only closes the dialog.
        return new AlertDialog.Builder(requireActivity())
                .setTitle("收不到验证码?")
                .setMessage("1. 请确认手机号码填写正确，且手机信号良好；\n"
                        + "2. 请查看短信是否被安全软件拦截；\n"
                        + "3. 网络繁忙时短信可能延迟，请稍候再点击重新发送。")
                .setPositiveButton("知道了", null)
                .create();
    }

    public void show(FragmentManager manager) {
        // commitAllowingStateLoss lets this run after the activity has saved its state.
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }
}

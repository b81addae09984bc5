/*
 * Turns TimerCount callbacks into countdown updates on the register view. Each tick shows the
 * seconds in full-width parentheses, so "59" becomes "（59秒）", and finishing calls
 * onCountdownFinish; both callbacks skip a null view.
 */
package com.talvatro.yc.mvp.presenter;

import com.talvatro.yc.app.utils.TimerCount;
import com.talvatro.yc.mvp.contract.RegisterContainer;
import com.jess.arms.mvp.BasePresenter;

public class RegisterPresenter extends BasePresenter<RegisterContainer.RegisterContract, RegisterContainer.RegisterView> implements TimerCount.TimerCountCallback {

    public RegisterPresenter() {
        super();
    }

    @Override
    public void onTick(String time) {
        if (mRootView != null) {
            mRootView.showCountdown("（" + time + "秒）");
        }
    }

    @Override
    public void onFinish() {
        if (mRootView != null) {
            mRootView.onCountdownFinish();
        }
    }
}

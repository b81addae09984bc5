/*
 * Adapts Android's CountDownTimer to a callback that receives the remaining time as whole seconds
 * in a string, plus a finish notice. The callback must be non-null, since both overrides call it
 * directly.
 */
package com.talvatro.yc.app.utils;

import android.os.CountDownTimer;

/**
 * 描述:     倒数计时
 */
public class TimerCount extends CountDownTimer {
    private TimerCountCallback mCallback;

    //millisInFuture倒计时时间   countDownInterval以毫秒为单位
    public TimerCount(long millisInFuture, long countDownInterval,
                      TimerCountCallback callback) {
        super(millisInFuture, countDownInterval);
        mCallback = callback;
    }

    @Override
    public void onFinish() {
        mCallback.onFinish();
    }

    //以秒为单位回调剩余时间
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates; for example, 4999 ms remaining gives "4".
        mCallback.onTick(String.valueOf(millisUntilFinished / 1000));
    }

    public interface TimerCountCallback {
        void onFinish();
        void onTick(String ms);
    }
}

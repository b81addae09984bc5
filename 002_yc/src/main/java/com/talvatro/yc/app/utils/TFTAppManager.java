/*
 * Listens on the app-wide simple EventBus for Message objects tagged TFT_MESSAGE and reacts on the
 * main thread. SHOW_MESSAGE carries a String in obj, which is shown in an alert dialog over the
 * current activity. TOKEN_INVALID closes the activities through AppManager and routes to the login
 * path. Registration happens in the constructor, so each instance stays subscribed until release()
 * is called.
 */
package com.talvatro.yc.app.utils;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.integration.AppManager;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 描述:
 * 1001 显示消息
 */
public class TFTAppManager {
    private AppManager mAppManager;
    private Application mApplication;

    public static final String TFT_MESSAGE = "tft_message";
    public static final int SHOW_MESSAGE = 1001;
    public static final int TOKEN_INVALID = 1002;

    public TFTAppManager(AppManager appManager, Application application) {
        this.mApplication = application;
        this.mAppManager = appManager;

        //注册事件
        EventBus.getDefault().register(this);
    }

    /**
     * Receives each Message posted with the TFT_MESSAGE tag and ignores unknown what codes. For
     * SHOW_MESSAGE, obj must be a String, or the cast throws ClassCastException.
     */
    @Subscriber(tag = TFT_MESSAGE, mode = ThreadMode.MAIN)
    public void onReceive(Message message) {
        Logger.d("TFTAppManager onReceive");
        switch (message.what) {
            case SHOW_MESSAGE:
                if (message.obj == null) {
                    return;
                }
                showDialog((String) message.obj);
                break;

            case TOKEN_INVALID:
                tokenInvalid();
                break;

            default:
                break;
        }
    }

    /**
     * 退出到登录界面
     */
    private void tokenInvalid() {
        mAppManager.killAll();
        ARouter.getInstance().build("/Tft/newLogin").navigation();
    }

    /**
     * 显示消息
     */
    private void showDialog(String message) {
        // The dialog is built with the current activity as its context, so when no activity is
        // current the message is logged and dropped.
        if (mAppManager.getCurrentActivity() == null) {
            Logger.e("mCurrentActivity == null when showDialog(String,message)");
            return;
        }
        Window window = mAppManager.getCurrentActivity().getWindow();
        View decorView = window.getDecorView();
        View viewById = decorView.findViewById(android.R.id.content);
        //请使用Activity做为context，而不是该Application context

        AlertDialog.Builder builder = new AlertDialog.Builder(mAppManager.getCurrentActivity()).setTitle("提示").setMessage(message);
        builder.show();
    }

    public void release() {
        EventBus.getDefault().unregister(this);
    }
}

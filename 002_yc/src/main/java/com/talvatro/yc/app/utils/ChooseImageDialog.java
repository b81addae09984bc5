/*
 * Shows a full-width dialog at the bottom of the screen that offers camera, album or cancel, and
 * passes the choice to a ChooseImageFromListener. showChooseDialog builds a new dialog on each
 * call, and chooseListener closes it before calling back, so the caller's next step starts with
 * the dialog already gone.
 */
package com.talvatro.yc.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.talvatro.yc.R;
import com.orhanobut.logger.Logger;

public class ChooseImageDialog {

    private Dialog mCameraDialog;
    private Activity mActivity;
    private ChooseImageFromListener mListener;


    private ChooseImageDialog(Activity activity, ChooseImageFromListener listener) {
        this.mActivity = activity;
        this.mListener = listener;
    }

    public static ChooseImageDialog newInstance(Activity activity, ChooseImageFromListener listener) {
        return new ChooseImageDialog(activity, listener);
    }

    public void showChooseDialog() {
        // A new Dialog is created on every call; mCameraDialog refers only to the latest one.
        mCameraDialog = new Dialog(mActivity, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mActivity).inflate(
                R.layout.layout_camera_control, null);
        //初始化视图
        root.findViewById(R.id.btn_open_camera).setOnClickListener(chooseListener);
        root.findViewById(R.id.btn_choose_img).setOnClickListener(chooseListener);
        root.findViewById(R.id.btn_cancel).setOnClickListener(chooseListener);
        // Taps on the outer wrapper view count as a cancel, as does the cancel button.
        root.findViewById(R.id.ll_choose_camera_wrap).setOnClickListener(chooseListener);

        mCameraDialog.setContentView((View) root);
        Window dialogWindow = mCameraDialog.getWindow();
        // Places the dialog at the bottom, full screen width with wrap-content height, shifted 20
        // pixels from its gravity position.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.width = width; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // An outside touch closes the dialog without calling mListener.cancel, because only the
        // click handler below calls it.
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.show();
    }

    /**
     * Every recognised click closes the dialog first, then calls exactly one listener method.
     */
    public View.OnClickListener chooseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //调用系统相机
                case R.id.btn_open_camera:
                    mCameraDialog.cancel();
                    mListener.fromCamera();

                    break;
                //调用系统相册
                case R.id.btn_choose_img:
                    mCameraDialog.cancel();
                    mListener.fromAlbum();

                    break;
                // The wrapper and the cancel button share this path and both report cancel.
                case R.id.ll_choose_camera_wrap:
                case R.id.btn_cancel:
                    mCameraDialog.cancel();
                    mListener.cancel();
                    break;
                default:
                    Logger.d("default:" + v.getId());
                    break;
            }
        }
    };


    public interface ChooseImageFromListener {
        //从相机
        void fromCamera();

        //从相册
        void fromAlbum();

        //取消修改
        void cancel();
    }

}

/*
 * Exposes screenshot features to Weex JavaScript through methods that run on the UI thread:
 * listening for screenshots the user takes, turning the window's secure flag on or off, capturing
 * the current window into a saved JPEG, and requesting a MediaProjection capture. Each JS entry
 * point first stores the hosting Activity in activityGb, which the private helpers then use for
 * the window, toasts, storage and broadcasts. Results go back through invokeAndKeepAlive so one
 * callback can be called repeatedly; type 0 carries a status message and type 1 carries a file
 * path. The projection capture is split in two: handle2ScreenShotNotDialogFuncV2 saves its
 * callback and starts the consent activity, and onActivityResult later reports the saved image
 * path through that same callback.
 */
package com.bravinex.screenshot.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SsWXModule extends WXSDKEngine.DestroyableModule {
    /**
     * Hosting Activity, reassigned on every JS call; the helpers below assume one of those calls
     * has set it first.
     */
    private Activity activityGb;
    private ScreenShotListenManager screenShotListenManager;
    /**
     * True only while the current manager has been started, so startListen and stopListen are each
     * called once per manager.
     */
    private boolean isHasScreenShotListener = false;
    /**
     * Values of the type key in callback payloads: 0 for status text, 1 for an image path.
     */
    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = 1;

    //截屏请求码
    public static final int REQUEST_MEDIA_PROJECTION = 0x2893;
    int requestCode = 666888;
    /**
     * Callback kept from handle2ScreenShotNotDialogFuncV2 so onActivityResult can deliver the path
     * later; a newer request replaces it.
     */
    JSCallback jsCallbackGl;
    int width;
    int height;
    int dpi;
    MediaProjectionManager mediaProjectionManager;

    @JSMethod(uiThread = true)
    public void screenShotStart(JSONObject options, JSCallback jsCallback) {
        activityGb = (Activity) mWXSDKInstance.getContext();
        stopScreenShotListen();
        screenShotListenManager = ScreenShotListenManager.newInstance(activityGb,jsCallback);
        startScreenShotListen();
        jsCallback.invokeAndKeepAlive(new JSONObject() {
            {
                put("type", TYPE_0);
                put("data", "开启监听截屏成功......");
            }
        });
    }

    @JSMethod(uiThread = true)
    public void screenShotEnd(JSONObject options, JSCallback jsCallback) {
        activityGb = (Activity) mWXSDKInstance.getContext();
        stopScreenShotListen();
        jsCallback.invokeAndKeepAlive(new JSONObject() {
            {
                put("type", TYPE_0);
                put("data", "关闭监听截屏成功...");
            }
        });
    }

    @JSMethod(uiThread = true)
    public void screenShotOpen(JSONObject options, JSCallback jsCallback) {
        activityGb = (Activity) mWXSDKInstance.getContext();
        setWindowSecure(false);
        jsCallback.invokeAndKeepAlive(new JSONObject() {
            {
                put("type", TYPE_0);
                put("data", "开启截屏成功...");
            }
        });
    }

    @JSMethod(uiThread = true)
    public void screenShotClose(JSONObject options, JSCallback jsCallback) {
        activityGb = (Activity) mWXSDKInstance.getContext();
        setWindowSecure(true);
        jsCallback.invokeAndKeepAlive(new JSONObject() {
            {
                put("type", TYPE_0);
                put("data", "禁止截屏成功...");
            }
        });
    }

    @JSMethod(uiThread = true)
    public void handle2ScreenShotPopDialog(JSONObject options, JSCallback jsCallback) {
        activityGb = (Activity) mWXSDKInstance.getContext();
        String backUri = popShotSrceenDialog(true);
        jsCallback.invokeAndKeepAlive(new JSONObject() {
            {
                put("type", TYPE_1);
                put("data", backUri);
            }
        });
    }

    @JSMethod(uiThread = true)
    public void handle2ScreenShotNotDialog(JSONObject options, JSCallback jsCallback) {
        activityGb = (Activity) mWXSDKInstance.getContext();
        String backUri = popShotSrceenDialog(false);
        jsCallback.invokeAndKeepAlive(new JSONObject() {
            {
                put("type", TYPE_1);
                put("data", backUri);
            }
        });
    }

    @JSMethod(uiThread = true)
    public void handle2ScreenShotNotDialogFuncV2(JSONObject options, JSCallback jsCallback) {
        // Only an Activity has startActivityForResult, so for any other context the call does
        // nothing and the callback is never invoked.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            activityGb = (Activity) mWXSDKInstance.getContext();
            jsCallbackGl = jsCallback;
            requestScreenShot();
            // This status arrives before the user answers the consent prompt; the image path
            // follows later as a type 1 message.
            jsCallbackGl.invokeAndKeepAlive(new JSONObject() {
                {
                    put("type", TYPE_0);
                    put("data", "开始截屏，使用android5.0及以上API方式");
                }
            });
        }
    }

    /**
     * Logs and stops any active screenshot listening.
     */
    @Override
    public void destroy() {
        Log.i("SsWXModule", "关闭ScreenShot...");
        stopScreenShotListen();
        // Dropping the manager means a later screenShotStart builds a new one.
        screenShotListenManager = null;
    }

    private void startScreenShotListen() {
        // The flag keeps the listener from being registered and started twice; screenShotStart
        // stops the running one before it replaces the manager, screenShotEnd clears it.
        if (!isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.setListener(
                    new ScreenShotListenManager.OnScreenShotListener() {
                        @Override
                        public void onShot(String imagePath , final JSCallback mjsCallback) {
                            // The same imagePath is both toasted and sent as the type 1 payload.
                            Toast.makeText(activityGb, imagePath, Toast.LENGTH_LONG).show();
                            mjsCallback.invokeAndKeepAlive(new JSONObject() {
                                {
                                    put("type", TYPE_1);
                                    put("data", imagePath);
                                }
                            });
                        }
                    }
            );
            screenShotListenManager.startListen();
            isHasScreenShotListener = true;
        }
    }

    private void stopScreenShotListen() {
        // Does nothing when no listener is running, so calling it before any start has no effect.
        if (isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }



    /****************************************** 通用方法******************************************************************************/

    /**
     * APP截屏|禁止截屏
     */
    private void setWindowSecure(boolean isSecure) {
        // Each branch reads the flag bit first and returns early, with a debug log, when the
        // window is already in the requested state.
        if (isSecure) {
            // 禁止截屏
            if ((activityGb.getWindow()
                    .getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                Log.d("SsWXModule", "flag already set secure");
                return;
            }
            activityGb.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            // 开启截屏
            if ((activityGb.getWindow()
                    .getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
                Log.d("SsWXModule", "flag already set unsecure");
                return;
            }
            activityGb.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private String popShotSrceenDialog(boolean isDialog) {
        String backUri = "";
        // 获取Activity的根布局
        int width = activityGb.getWindow().getDecorView().getRootView().getWidth();
        int height = activityGb.getWindow().getDecorView().getRootView().getHeight();
        Bitmap temBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 获取根布局的图片
        View view = activityGb.getWindow().getDecorView().getRootView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // A copy is taken because the cache bitmap belongs to the view and is released by
        // destroyDrawingCache below; the copy stays valid for saving and for the dialog.
        temBitmap = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);

        // The file is written before any dialog appears, so the returned path is the same with or
        // without one.
        backUri = saveToLocal(temBitmap);

        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);

        if (isDialog) {
            View dialogView = View.inflate(activityGb, R.layout.show_cut_screen_layout, null);
            final AlertDialog cutDialog = new AlertDialog.Builder(activityGb).create();
            ImageView showImg = dialogView.findViewById(R.id.show_cut_screen_img);
            showImg.setImageBitmap(temBitmap);
            cutDialog.setView(dialogView);
            Window window = cutDialog.getWindow();
            // 去除AlertDialog的背景
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 修改AlertDialog的高度并居中
            WindowManager windowManager = window.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // 80% of the display height, e.g. a 2000 px display gives a 1600 px dialog; the int
            // cast drops any fraction.
            params.height = (int) (display.getHeight() * 0.8);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            cutDialog.show();
            // 一秒钟消失，也可以不需要
            final Timer timer = new Timer();
            // Runs on the Timer's own thread after 1000 ms; cancel then ends that thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    cutDialog.dismiss();
                    timer.cancel();
                }
            }, 1000);
        }

        // Empty when saveToLocal failed.
        return backUri;
    }

    /**
     * 保存bitmap本地图片
     * @param bitmap 要保存的图片
     * @return 保存后的文件路径，失败时为空字符串
     */
    public String saveToLocal(Bitmap bitmap){
        String backUri = "";
        // 获取到系统根目录存储路径
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dirName = "screenshot";
        File appDir = new File(root, dirName);
        //创建项目文件夹，容纳我的app所有文件内容
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // 截图命名
        long timeStamp = System.currentTimeMillis();//获取当前时间毫秒数
        // Names have one-second resolution, e.g. a capture at 14:03:09 ends in _140309.jpg; two
        // captures in the same second get the same name and the later one replaces the earlier
        // file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String sd = sdf.format(new Date(timeStamp));
        String fileName =  sd + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // 发送广播更新图库
            activityGb.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            Toast.makeText(activityGb, "图片已保存至相册", Toast.LENGTH_SHORT).show();
            // Set only after the write and flush succeed; any IOException leaves the empty string.
            backUri = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after a failed write.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return backUri;
    }


    /*************************************** ANDROID5.0截屏*********************************************************/

    public void toast(String message) {
        Toast.makeText(activityGb, message, Toast.LENGTH_LONG).show();
    }

    public void requestScreenShot() {
        // MediaProjection exists from API 21 (Android 5.0); older devices only get a toast and the
        // callback never receives a path.
        if (Build.VERSION.SDK_INT >= 21) {
            // The system shows a consent screen, and its answer comes back to onActivityResult
            // with this request code.
            activityGb.startActivityForResult(createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        } else {
            toast("版本过低,无法截屏");
        }
    }

    public Intent createScreenCaptureIntent() {
        // Asks the system MediaProjectionManager for the intent that opens the capture consent
        // screen.
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) activityGb.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return mediaProjectionManager.createScreenCaptureIntent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes fall through the switch and are ignored.
        switch (requestCode) {
            case REQUEST_MEDIA_PROJECTION:
                // Both the OK result code and the returned Intent are handed to Shotter, so a null
                // Intent is treated as a failure.
                if (activityGb.RESULT_OK == resultCode && data != null) {
                    // The path is fixed before capture starts, so the value reported in onFinish
                    // is the one given to Shotter.
                    final String uriPath = uriPathV2();
                    Shotter shotter =  new Shotter(activityGb, resultCode, data);
                    shotter.startScreenShot(new Shotter.OnShotListener(){
                        public void onFinish(){
                            jsCallbackGl.invokeAndKeepAlive(new JSONObject() {
                                {
                                    put("type", TYPE_1);
                                    put("data", uriPath);
                                }
                            });
                        }
                    },uriPath);
                } else if (activityGb.RESULT_CANCELED == resultCode) {
                    toast("shot cancel , please give permission.");
                } else {
                    toast("unknow exceptions!");
                }
                break;
        }
    }

    public String uriPathV2(){
        long timeStamp = System.currentTimeMillis();//获取当前时间毫秒数
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String sd = sdf.format(new Date(timeStamp));
        // Uses the app-specific external files directory, with a .png name in the same one-second
        // format as saveToLocal.
        return  activityGb.getExternalFilesDir("screenshot").getAbsoluteFile() + "/" +  sd + ".png";
    }
}

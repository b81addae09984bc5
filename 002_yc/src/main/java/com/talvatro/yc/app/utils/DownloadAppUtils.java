/*
 * Downloads an update APK to the root of external storage by one of three routes and reports
 * progress. download and downloadForSplash both run a FileDownloader task with a large-file
 * listener: the first broadcasts percentages through send, and the second feeds a ProgressCallback
 * and then hands off to MyAppUtils.installApp. downloadForAutoInstall instead enqueues the file
 * with the system DownloadManager, and it opens the URL in a browser when building or enqueuing
 * the request throws. All three routes overwrite the shared static downloadUpdateApkFilePath, so
 * the path depends on which call ran last, and only the DownloadManager route sets
 * downloadUpdateApkId.
 */
package com.talvatro.yc.app.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * 功能：下载apk
 */
public class DownloadAppUtils {

    private static final String TAG = DownloadAppUtils.class.getSimpleName();

    /**
     * Absolute path of the APK most recently targeted by any of the three download methods; it
     * stays null until one of them runs with storage mounted.
     */
    public static String downloadUpdateApkFilePath;
    /**
     * Id returned by DownloadManager.enqueue in downloadForAutoInstall; it stays -1 until that
     * route reaches enqueue, and it keeps its old value when a later call does not enqueue.
     */
    public static long downloadUpdateApkId = -1;

    /**
     * 通过浏览器打开下载地址
     *
     * @param context    上下文
     * @param url        下载app地址
     */
    public static void downloadForWebView(Context context, String url) {
        Uri webUrl = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webUrl);
        // FLAG_ACTIVITY_NEW_TASK is needed because callers may pass a non-activity context. This
        // method is also the fallback from the catch in downloadForAutoInstall.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The file is saved as <storage root>/<packageName>_<title>.apk. The title also goes into
     * every broadcast, so a receiver gets it together with each percentage.
     */
    public static void download(final Context context, String url,final String title) {
        String packageName = context.getPackageName();

        // 判断是否挂载了sd卡
        String state = Environment.getExternalStorageState();
        // A download starts only when the volume is mounted; otherwise the user gets only a toast
        // and no broadcast is sent.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            downloadUpdateApkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + packageName + "_"+title +".apk";
            // 下载单独处理
            FileDownloader.init(context);
            FileDownloader.getImpl()
                    .create(url)
                    .setPath(downloadUpdateApkFilePath)
                    .setListener(new FileDownloadLargeFileListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                            Log.d(TAG, "soFarBytes:" + soFarBytes + "-->totalBytes:" + totalBytes);
                            // Multiplying before dividing, in long arithmetic, keeps the whole
                            // percentage: 3,500,000 of 7,000,000 bytes gives 350,000,000 /
                            // 7,000,000 = 50.
                            int progress = (int) (soFarBytes * 100L / totalBytes);
                            Log.d(TAG, "progress:" + progress);
                            send(context, progress,title);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            Log.d(TAG, "completed");
                            // Completion always broadcasts exactly 100, whatever the last progress
                            // value was.
                            send(context, 100,title);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // On error only a toast is shown and no broadcast goes out, so
                            // receivers are left with the last percentage they got.
                            TUtils.showLong("下载出错");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    })
                    .start();
        } else {
            TUtils.showLong("没有 SD 卡");
            Log.i(TAG, "没有SD卡");
        }



    }


    /**
     * Sends an implicit broadcast with action ACTION_TEPRINCIPLE_UPDATE, carrying the percentage
     * under PROGRESS and the title under TITLE.
     */
    private static void send(Context context, int progress,String title) {
        Intent intent = new Intent(ACTION_TEPRINCIPLE_UPDATE);
        intent.putExtra(PROGRESS, progress);
        intent.putExtra(TITLE, title);
        context.sendBroadcast(intent);
    }

    /**
     * Action strings and extra keys shared by send and sendSplashUpdateProgress.
     */
    public static final String ACTION_TEPRINCIPLE_UPDATE = "teprinciple.update";
    public static final String ACTION_SPLASH_UPDATE = "action.splash.update";
    public static final String PROGRESS = "progress";
    public static final String TITLE = "title";

    /**
     * apkName is used as the file name exactly as given, with no ".apk" appended. A null or empty
     * url returns at once without any message.
     */
    public static void downloadForAutoInstall(final Context context, String url, String apkName,String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        PackageManager packageManager = context.getPackageManager();
        int state = packageManager.getApplicationEnabledSetting("com.android.providers.downloads");
        // Any of the three disabled states of the system downloads provider stops this route with
        // a dialog instead of an enqueue.
        if(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state== PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state ==PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED){
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("温馨提示")
                    .setMessage("系统下载管理器被禁止，需手动打开")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Tries the provider's own app-details screen first, and falls back to
                            // the general application list if no activity handles that intent.
                            try {
                                // 打开系统设置中“应用程序”
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
                                context.startActivity(intent);
                            }catch (ActivityNotFoundException e){
                                Intent intent1 = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                context.startActivity(intent1);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
            // Nothing retries after the dialog, so the caller has to call again once the provider
            // is enabled.
            return;
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            request.setVisibleInDownloadsUi(true);
            request.setTitle(title);

            // The notification is hidden only when UpdateAppUtils.showNotification is false;
            // otherwise the request keeps its default visibility.
            if (!UpdateAppUtils.showNotification) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            }

            String state2 = Environment.getExternalStorageState();
            if (state2.equals(Environment.MEDIA_MOUNTED)) {
                downloadUpdateApkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + apkName;

                // Clears any earlier file at the same path before the new download writes there;
                // the delete result is ignored, so a missing file is fine.
                deleteFile(downloadUpdateApkFilePath);
                request.setDestinationUri(Uri.fromFile(new File(downloadUpdateApkFilePath)));
                // Without mounted storage nothing is enqueued and only a log line is written.
                downloadUpdateApkId = downloadManager.enqueue(request);
            } else {
                Log.i(TAG, "没有SD卡");
            }


        } catch (Exception e) {
            // Covers any exception while building or enqueuing, such as the
            // IllegalArgumentException that DownloadManager.Request throws for a non-HTTP(S) URI,
            // and sends the user to the browser instead.
            e.printStackTrace();
            downloadForWebView(context, url);
        }
    }

    /**
     * Returns File.delete's result, which is false when no file existed or it could not be
     * removed; every caller ignores it.
     */
    private static boolean deleteFile(String downloadUpdateApkFilePath) {
        File file = new File(downloadUpdateApkFilePath);

        return file.delete();
    }

    /**
     * As called by downloadForSplash: onStart once, then onProgress zero or more times, then
     * onCompleted or onError.
     */
    public interface ProgressCallback {
        void onStart();

        void onProgress(int progress);

        void onCompleted();

        void onError();
    }


    /**
     * A null callback is logged and nothing else happens. Unlike download, the file goes into a
     * <packageName> subdirectory as <apkName>.apk.
     */
    public static void downloadForSplash(final Context context, String url, final String apkName, final ProgressCallback callback) {
        if (callback == null) {
            Logger.e("progress callback is null");
            return;
        }
        // 开始
        callback.onStart();

        String packageName = context.getPackageName();

        // 判断是否挂载了sd卡
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            downloadUpdateApkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + packageName + File.separator + apkName + ".apk";

            // 删除之前下载文件
            deleteFile(downloadUpdateApkFilePath);

            Logger.d("downloadUpdateApkFilePath:" + downloadUpdateApkFilePath);
            // 下载单独处理
            Logger.d("初始化 FileDownloader");
            FileDownloader.init(context);
            Logger.d("开始下载新版本");
            FileDownloader.getImpl()
                    .create(url)
                    .setPath(downloadUpdateApkFilePath)
                    .setListener(new FileDownloadLargeFileListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                            Logger.d("soFarBytes:" + soFarBytes + "-->totalBytes:" + totalBytes);
                            int progress = (int) (soFarBytes * 100L / totalBytes);
                            Logger.d("progress:" + progress);
                            // Uses the same multiply-then-divide percentage as in download.
                            callback.onProgress(progress);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            Logger.d("completed");
                            // 结束
                            callback.onCompleted();
                            // The callback is told about completion before installation is
                            // started.
                            MyAppUtils.installApp(context);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // 异常
                            callback.onError();
                            TUtils.showLong("下载出错");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    })
                    .start();
        } else {
            Log.i(TAG, "没有SD卡");
            callback.onError();
        }

    }

    /**
     * Works like send but uses ACTION_SPLASH_UPDATE, and it puts the packageName argument under
     * the TITLE key.
     */
    public static void sendSplashUpdateProgress(Context context, int progress, String packageName) {
        Intent intent = new Intent(ACTION_SPLASH_UPDATE);
        intent.putExtra(PROGRESS, progress);
        intent.putExtra(TITLE, packageName);
        context.sendBroadcast(intent);
    }
}

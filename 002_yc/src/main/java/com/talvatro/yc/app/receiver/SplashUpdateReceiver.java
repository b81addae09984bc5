/*
 * Shows app-download progress in a ProgressDialogFragment and launches the package installer when
 * the download finishes. Only the "action.splash.update" broadcast is acted on. Each progress
 * value is passed to the dialog, and the dialog is shown over the current activity if not already
 * visible. At 100 it is dismissed and the APK at DownloadAppUtils.downloadUpdateApkFilePath is
 * opened.
 */
package com.talvatro.yc.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.app.utils.DownloadAppUtils;
import com.talvatro.yc.app.utils.UpdateAppUtils;
import com.talvatro.yc.mvp.ui.widget.dialog.ProgressDialogFragment;
import com.jess.arms.utils.ArmsUtils;
import com.orhanobut.logger.Logger;

import java.io.File;

public class SplashUpdateReceiver extends BroadcastReceiver {

    /**
     * Held for the life of this receiver instance, so repeated broadcasts to it reuse one dialog.
     */
    private ProgressDialogFragment progressDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing progress value counts as 0.
        int progress =intent.getIntExtra("progress",0);
        Logger.d("onReceive,progress:"+progress);
        String title=intent.getStringExtra("title");
        if("action.splash.update".equals(action)){
            if (progressDialog == null) {
                progressDialog = new ProgressDialogFragment();
            }
            progressDialog.a(progress);
            if (!progressDialog.getDialog().isShowing()) {
                // The fragment manager comes from the framework's current activity, reached
                // through the context stored by ContextUtils rather than this receiver's context.
                progressDialog.show(ArmsUtils.obtainAppComponentFromContext(ContextUtils.obtainContext()).appManager().getCurrentActivity().getFragmentManager(), "update_fragment");
            }
            // Only an exact 100 starts the install.
            if(progress==100){
                Logger.d("下载完成，开始安装");
                progressDialog.dismiss();
                // With no recorded path, the dialog still closes but nothing is installed.
                if (DownloadAppUtils.downloadUpdateApkFilePath != null) {
                    Intent intents = new Intent(Intent.ACTION_VIEW);
                    File file = new File(DownloadAppUtils.downloadUpdateApkFilePath);
                    // Android 7.0+ needs a FileProvider content URI
                    Uri uri;
                    if (UpdateAppUtils.needFitAndroidN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intents.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    intents.setDataAndType(uri, "application/vnd.android.package-archive");
                    intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intents);
                }
            }
        }
    }
}

/*
 * Shows download progress as a system notification and starts the APK installer at completion,
 * picking the URI the same way SplashUpdateReceiver does. When UpdateAppUtils.showNotification is
 * set, each broadcast rebuilds and re-posts notification 1001 with the sent title and progress. At
 * progress 100 that notification is cancelled and the downloaded file is opened.
 */
package com.talvatro.yc.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.talvatro.yc.app.utils.DownloadAppUtils;
import com.talvatro.yc.app.utils.UpdateAppUtils;

import java.io.File;

public class TestReserver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int progress =intent.getIntExtra("progress",0);
        String title=intent.getStringExtra("title");
        // Stays null when notifications are off, which tells the completion step whether there is
        // anything to cancel.
        NotificationManager notificationManager = null;
        if (UpdateAppUtils.showNotification) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            builder.setSmallIcon(android.R.mipmap.sym_def_app_icon);
            // A maximum of 100 makes progress a percentage, and false gives a determinate bar; for
            // example, 40 fills two fifths.
            builder.setProgress(100, progress, false);
            Notification notification = builder.build();
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Reusing id 1001 replaces the previous notification instead of adding one per update.
            notificationManager.notify(1001, notification);
        }

        if(progress==100){
            if(notificationManager!=null){
                notificationManager.cancel(1001);
            }
            // With no recorded path nothing opens, though the notification was already cancelled.
            if (DownloadAppUtils.downloadUpdateApkFilePath != null) {
                Intent intents = new Intent(Intent.ACTION_VIEW);
                File file = new File(DownloadAppUtils.downloadUpdateApkFilePath);
                // Android 7.0+ needs a FileProvider content URI
                Uri uri;
                if (UpdateAppUtils.needFitAndroidN && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intents.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // FileProvider.getUriForFile throws unless a provider with this authority
                    // covers the file's directory.
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }

                intents.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK is required because the start comes from a receiver's context.
                intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intents);
            }
        }
    }
}

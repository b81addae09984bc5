/*
 * Decides whether a server-reported app version should be offered, and downloads its APK while
 * broadcasting progress through DownloadAppUtils. checkUpdate only compares version codes and
 * tells the view. download reports progress as broadcasts and falls back to noUpdate if the
 * download fails.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.talvatro.yc.BuildConfig;
import com.talvatro.yc.app.utils.DownloadAppUtils;
import com.talvatro.yc.mvp.contract.UpdateVersionContract;
import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class UpdateVersionPresenter extends BasePresenter<UpdateVersionContract.UpdateVersionModel, UpdateVersionContract.VersionUpdateView> {

    RxErrorHandler errorHandler;
    Application application;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    public UpdateVersionPresenter(UpdateVersionContract.UpdateVersionModel model, UpdateVersionContract.VersionUpdateView rootView) {
        super(model, rootView);
    }

    /**
     * Offers the version when it is newer than the installed one (a higher version code), else
     * the view goes on.
     */
    public void checkUpdate(AppVersionInfo versionInfo) {
        // A null info counts as no update, and so do equal codes: server 12 against installed 12
        // goes to noUpdate.
        if (versionInfo != null && versionInfo.getVersionCode() > BuildConfig.VERSION_CODE) {
            mRootView.showUpdate(versionInfo);
        } else {
            mRootView.noUpdate();
        }
    }

    /**
     * Downloads the version's APK; its progress goes out as the splash update broadcast, whose
     * receiver shows it and installs the APK at 100 %.
     */
    public void download(final Context context, AppVersionInfo versionInfo) {
        // Read once, so every progress broadcast carries the same package name.
        final String packageName = context.getPackageName();
        DownloadAppUtils.downloadForSplash(context, versionInfo.getDownloadUrl(), versionInfo.getVersionName(), new DownloadAppUtils.ProgressCallback() {
            @Override
            public void onStart() {
                // Start and completion are sent as 0 and 100, so the receiver sees both ends of
                // the range even if onProgress never reports them.
                DownloadAppUtils.sendSplashUpdateProgress(context, 0, packageName);
            }

            @Override
            public void onProgress(int progress) {
                DownloadAppUtils.sendSplashUpdateProgress(context, progress, packageName);
            }

            @Override
            public void onCompleted() {
                DownloadAppUtils.sendSplashUpdateProgress(context, 100, packageName);
            }

            @Override
            public void onError() {
                // A null view is skipped; otherwise a failed download lets the view carry on as if
                // no update existed.
                if (mRootView != null) {
                    mRootView.noUpdate();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the extra references after the base teardown has run.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

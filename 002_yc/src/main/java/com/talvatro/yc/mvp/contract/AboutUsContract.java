/*
 * Pairs a view that shows the app's version information, or an error message, with a model that
 * fetches that information as an Observable wrapped in BaseJson.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * About us: the app's version.
 */
public interface AboutUsContract {

    interface View extends IView {
        void showAppVersion(AppVersionInfo versionInfo);

        void showError(String message);
    }

    interface Model extends IModel {
        /**
         * The presenter subscribes to this and passes the unwrapped AppVersionInfo to
         * showAppVersion.
         */
        Observable<BaseJson<AppVersionInfo>> getAppVersion();
    }
}

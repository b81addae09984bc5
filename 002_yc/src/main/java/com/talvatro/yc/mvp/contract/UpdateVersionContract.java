/*
 * Declares the update prompt. The view either receives the newer version's AppVersionInfo or is
 * told to carry on. The model adds nothing to IModel, so the version data reaches the view from
 * another source.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * The offer of a newer app version and its download.
 */
public interface UpdateVersionContract {

    interface VersionUpdateView extends IView {

        /** A version newer than the installed one: offer it. */
        void showUpdate(AppVersionInfo versionInfo);

        /** Nothing to update, or the download failed: go on. */
        void noUpdate();
    }

    interface UpdateVersionModel extends IModel {
    }
}

/*
 * Declares an empty view and model that add no methods to the framework interfaces.
 */
package com.talvatro.yc.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * The fingerprint unlock setting; it asks no server.
 */
public interface FingerSettingContract {

    interface FingerSettingView extends IView {
    }

    interface Model extends IModel {
    }
}

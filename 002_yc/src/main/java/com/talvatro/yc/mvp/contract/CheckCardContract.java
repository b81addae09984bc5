/*
 * Defines an empty view and model pair that add nothing to the framework's IView and IModel.
 */
package com.talvatro.yc.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 查卡: a notice only.
 */
public interface CheckCardContract {

    interface CheckCardView extends IView {
    }

    interface CheckCardModel extends IModel {
    }
}

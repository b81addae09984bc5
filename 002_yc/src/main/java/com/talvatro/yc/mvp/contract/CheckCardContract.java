package com.talvatro.yc.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.c;

/**
 * 查卡: a notice only.
 */
public interface CheckCardContract {

    interface CheckCardView extends c {
    }

    interface CheckCardModel extends IModel {
    }
}

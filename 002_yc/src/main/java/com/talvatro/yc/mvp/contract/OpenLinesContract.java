/*
 * Loads the open lines through one model call with no arguments. The view shows either the list or
 * a failure that carries no message.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.OpenLines;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * 开通线路: the lines where the QR code rides.
 */
public interface OpenLinesContract {

    interface OpenLinesView extends IView {
        void showOpenLines(List<OpenLines> openLines);

        void onLoadOpenLinesFailure();
    }

    interface OpenLinesModel extends IModel {
        Observable<BaseJson<List<OpenLines>>> getOpenLines();
    }
}

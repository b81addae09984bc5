/*
 * Binds a model and a view to the framework's BasePresenter without issuing any requests; its one
 * addition is releasing four package-visible references when it is destroyed.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.CheckCardContract;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CheckCardPresenter extends BasePresenter<CheckCardContract.CheckCardModel, CheckCardContract.CheckCardView> {

    RxErrorHandler errorHandler;
    Application app;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    /**
     * The constructor assigns none of the four fields; it only passes the model and view to the
     * base class.
     */
    public CheckCardPresenter(CheckCardContract.CheckCardModel model, CheckCardContract.CheckCardView rootView) {
        super(model, rootView);
    }

    /**
     * The four fields are cleared only after super.onDestroy() has run, and they stay null from then on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.app = null;
    }


}

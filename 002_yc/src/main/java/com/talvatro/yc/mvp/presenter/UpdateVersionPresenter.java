package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.UpdateVersionContract;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class UpdateVersionPresenter extends BasePresenter<UpdateVersionContract.UpdateVersionModel, UpdateVersionContract.VersionUpdateView> {

    RxErrorHandler errorHandler;
    Application application;
    com.jess.arms.http.a.c appHttpHelper;
    com.jess.arms.b.d imageLoader;

    public UpdateVersionPresenter(UpdateVersionContract.UpdateVersionModel model, UpdateVersionContract.VersionUpdateView rootView) {
        super(model, rootView);
    }

    /**
     * Calls super first, then drops the four references; the constructor sets none of them, so
     * they may already be null.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.imageLoader = null;
        this.appHttpHelper = null;
        this.application = null;
    }
}

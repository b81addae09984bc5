package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.UnionPayVCContract;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The type Union pay vc presenter.
 */
public class UnionPayVCPresenter extends BasePresenter<UnionPayVCContract.UnionPayModel, UnionPayVCContract.UnionPayView> {

    /**
     * The M error handler.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * The M application.
     */
    private Application mApplication;
    /**
     * The M image loader.
     */
    private com.jess.arms.b.d mImageLoader;

    /**
     * Instantiates a new Union pay vc presenter.
     *
     * @param model        the model
     * @param rootView     the root view
     * @param errorHandler the error handler
     * @param application  the application
     * @param imageLoader  the image loader
     */
    public UnionPayVCPresenter(UnionPayVCContract.UnionPayModel model, UnionPayVCContract.UnionPayView rootView
            , RxErrorHandler errorHandler, Application application, com.jess.arms.b.d imageLoader) {
        // Parameter order differs from TrafficQRPresenterExtPersonal: application comes before
        // imageLoader here, so callers must pass them in this order.
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;

    }


}

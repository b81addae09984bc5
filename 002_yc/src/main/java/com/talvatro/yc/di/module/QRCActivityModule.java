/*
 * Builds the QR code screens' presenter for Dagger. The view is held as a plain IView, so the
 * module accepts any screen of that flow. QRCModel is bound under its contract interface over
 * IRepositoryManager, and the presenter takes it with the stored view and RxErrorHandler.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.QRCContract;
import com.talvatro.yc.mvp.model.QRCModel;
import com.talvatro.yc.mvp.presenter.QRCPresenter;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The QR code screens: QRCModel and the screen, which QRCPresenter takes in the view role it fills.
 */
@Module
public class QRCActivityModule {
    /**
     * Typed IView, not a contract view, so one module class serves several activities.
     */
    private final IView view;

    public QRCActivityModule(IView view) {
        this.view = view;
    }

    @Provides
    QRCContract.QRCModel provideQRCModel(IRepositoryManager repositoryManager) {
        return new QRCModel(repositoryManager);
    }

    /**
     * The model argument is filled from provideQRCModel.
     */
    @Provides
    QRCPresenter provideQRCPresenter(QRCContract.QRCModel model, RxErrorHandler errorHandler) {
        return new QRCPresenter(model, view, errorHandler);
    }
}

package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.QRCContract;
import com.talvatro.yc.mvp.model.QRCModel;
import com.talvatro.yc.mvp.presenter.QRCPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What QRCPresenter is made from for the QR account's refund form: QRCModel and the form, in the
 * presenter's refund view role.
 */
@Module
public class RefundAliPayModule {
    private final QRCContract.RefundView view;

    public RefundAliPayModule(QRCContract.RefundView view) {
        this.view = view;
    }

    @Provides
    QRCPresenter provideQRCPresenter(IRepositoryManager repositoryManager, RxErrorHandler errorHandler) {
        return new QRCPresenter(new QRCModel(repositoryManager), view, errorHandler);
    }
}

/*
 * Dagger module shared by the card recharge screens. It keeps the injected screen as IView and
 * binds a new CardModel to CardNumberRechargeContract.VirtualCardModel. It also offers four
 * presenter providers, and each one casts the view to its own contract interface and adds
 * RxErrorHandler, AppManager and Application from the dependency component. Dagger runs only the
 * providers the injected screen's fields ask for, so each screen must implement the view interface
 * of the presenter it requests.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.talvatro.yc.mvp.model.CardModel;
import com.talvatro.yc.mvp.presenter.CardNumberRechargePresenter;
import com.talvatro.yc.mvp.presenter.EntityCardRechargePresent;
import com.talvatro.yc.mvp.presenter.MyVirtualCardPresenter;
import com.talvatro.yc.mvp.presenter.VirtualCardRechargePresenter;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What the card recharge presenters are made from (CardModel), for the card screen being
 * injected; its view is the CardNumberRechargeContract view of that screen.
 */
@Module
public class CardNumberRechargeModule {
    /**
     * Stored as IView so the same module fits VirtualCardRechargeActivity and the other card
     * screens; the casts below narrow it.
     */
    private final IView view;

    public CardNumberRechargeModule(IView view) {
        this.view = view;
    }

    @Provides
    CardNumberRechargeContract.VirtualCardModel provideVirtualCardModel(IRepositoryManager repositoryManager) {
        // Unscoped, so each presenter made in an injection gets its own CardModel.
        return new CardModel(repositoryManager);
    }

    @Provides
    CardNumberRechargePresenter provideCardNumberRechargePresenter(CardNumberRechargeContract.VirtualCardModel model, RxErrorHandler handler,
                                                                   com.jess.arms.integration.AppManager appManager, Application application) {
        return new CardNumberRechargePresenter(model, (CardNumberRechargeContract.RechargeView) view, handler, appManager, application);
    }

    @Provides
    EntityCardRechargePresent provideEntityCardRechargePresent(CardNumberRechargeContract.VirtualCardModel model, RxErrorHandler handler,
                                                               com.jess.arms.integration.AppManager appManager, Application application) {
        // The presenter type here is EntityCardRechargePresent and its view
        // EntityCardRechargeView. A screen of another view type that requests it fails with
        // ClassCastException during injection.
        return new EntityCardRechargePresent(model, (CardNumberRechargeContract.EntityCardRechargeView) view, handler, appManager, application);
    }

    @Provides
    MyVirtualCardPresenter provideMyVirtualCardPresenter(CardNumberRechargeContract.VirtualCardModel model, RxErrorHandler handler,
                                                         com.jess.arms.integration.AppManager appManager, Application application) {
        return new MyVirtualCardPresenter(model, (CardNumberRechargeContract.MyVirtualCardView) view, handler, appManager, application);
    }

    @Provides
    VirtualCardRechargePresenter provideVirtualCardRechargePresenter(CardNumberRechargeContract.VirtualCardModel model, RxErrorHandler handler,
                                                                     com.jess.arms.integration.AppManager appManager, Application application) {
        // Cast target is VirtualCardRechargeView, the interface VirtualCardRechargeActivity must
        // implement if it requests this presenter.
        return new VirtualCardRechargePresenter(model, (CardNumberRechargeContract.VirtualCardRechargeView) view, handler, appManager, application);
    }
}

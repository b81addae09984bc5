/*
 * Dagger module shared by many account screens. It keeps the injected screen as a plain IView and
 * offers one provider per presenter. Each presenter is built from a PersonalModel bound as
 * AccountContract.BankCardModel and the dependency component's RxErrorHandler, and all but the
 * recharge success presenter also get AppManager and Application. Dagger calls only the providers
 * the injected screen's fields need, so each screen builds just its own presenter. Every provider
 * casts the stored view to its presenter's view interface, so the screen passed in must implement
 * the interface of the presenter it requests.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.PersonalModel;
import com.talvatro.yc.mvp.presenter.AccountRechargePresenter;
import com.talvatro.yc.mvp.presenter.ModifyNickNamePresenter;
import com.talvatro.yc.mvp.presenter.BindBankCardPresenter;
import com.talvatro.yc.mvp.presenter.MyAccountPresenter;
import com.talvatro.yc.mvp.presenter.MyMessagePresenter;
import com.talvatro.yc.mvp.presenter.MyBillPresenter;
import com.talvatro.yc.mvp.presenter.MyDealingPresenter;
import com.talvatro.yc.mvp.presenter.RealNameAuthPresenter;
import com.talvatro.yc.mvp.presenter.EntityRechargeCCPresenter;
import com.talvatro.yc.mvp.presenter.RechargeSuccessPresenter;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What the account screens' presenters are made from: PersonalModel and the screen itself (the
 * view of the screen being injected, which only needs its own presenter).
 */
@Module
public class ActivityModule2 {
    /**
     * Kept as IView so one module fits every account screen, and each provider narrows it with a
     * cast. For example, a screen that is not a MessageContractView but requests
     * MyMessagePresenter throws ClassCastException during injection.
     */
    private final IView view;

    public ActivityModule2(IView view) {
        this.view = view;
    }

    @Provides
    AccountContract.BankCardModel providePersonalModel(IRepositoryManager repositoryManager) {
        return new PersonalModel(repositoryManager);
    }

    @Provides
    MyMessagePresenter provideMyMessagePresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                 com.jess.arms.integration.AppManager appManager, Application application) {
        // AppManager is written with its full package in these parameters rather than imported.
        // It, Application and RxErrorHandler must all come from the dependency component.
        return new MyMessagePresenter(model, (AccountContract.MessageContractView) view, handler, appManager, application);
    }

    @Provides
    ModifyNickNamePresenter provideModifyNickNamePresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                           com.jess.arms.integration.AppManager appManager, Application application) {
        return new ModifyNickNamePresenter(model, (AccountContract.ModifyNickNameView) view, handler, appManager, application);
    }

    @Provides
    RealNameAuthPresenter provideRealNameAuthPresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                       com.jess.arms.integration.AppManager appManager, Application application) {
        return new RealNameAuthPresenter(model, (AccountContract.RealNameView) view, handler, appManager, application);
    }

    @Provides
    BindBankCardPresenter provideBindBankCardPresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                       com.jess.arms.integration.AppManager appManager, Application application) {
        return new BindBankCardPresenter(model, (AccountContract.BindBankCardView) view, handler, appManager, application);
    }

    @Provides
    MyAccountPresenter provideMyAccountPresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                 com.jess.arms.integration.AppManager appManager, Application application) {
        return new MyAccountPresenter(model, (AccountContract.MyAccountView) view, handler, appManager, application);
    }

    @Provides
    AccountRechargePresenter provideAccountRechargePresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                             com.jess.arms.integration.AppManager appManager, Application application) {
        // Its view interface is AccountContract.View2, not a name matching the presenter, so a
        // recharge screen asking for this presenter must implement View2.
        return new AccountRechargePresenter(model, (AccountContract.View2) view, handler, appManager, application);
    }

    @Provides
    EntityRechargeCCPresenter provideEntityRechargeCCPresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                               com.jess.arms.integration.AppManager appManager, Application application) {
        return new EntityRechargeCCPresenter(model, (AccountContract.EntityRechargeView) view, handler, appManager, application);
    }

    @Provides
    RechargeSuccessPresenter provideRechargeSuccessPresenter(AccountContract.BankCardModel model, RxErrorHandler handler) {
        // The only provider here that takes no AppManager or Application; it passes just the
        // model, the view and the handler.
        return new RechargeSuccessPresenter(model, (AccountContract.RechargeSuccessView) view, handler);
    }

    @Provides
    com.talvatro.yc.mvp.presenter.MyBankCardPresenter provideMyBankCardPresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                                                 com.jess.arms.integration.AppManager appManager, Application application) {
        // This presenter and TrafficQRPresenterExtPersonal below are written fully qualified
        // because neither is imported. The cast target here is AccountContract.MyBankCardView.
        return new com.talvatro.yc.mvp.presenter.MyBankCardPresenter(model, (AccountContract.MyBankCardView) view, handler, appManager, application);
    }

    @Provides
    MyBillPresenter provideMyBillPresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                           com.jess.arms.integration.AppManager appManager, Application application) {
        return new MyBillPresenter(model, (AccountContract.BillView) view, handler, appManager, application);
    }

    @Provides
    MyDealingPresenter provideMyDealingPresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                 com.jess.arms.integration.AppManager appManager, Application application) {
        return new MyDealingPresenter(model, (AccountContract.DealingView) view, handler, appManager, application);
    }

    @Provides
    com.talvatro.yc.mvp.presenter.TrafficQRPresenterExtPersonal provideTrafficQRPresenterExtPersonal(
            AccountContract.BankCardModel model, RxErrorHandler handler, com.jess.arms.integration.AppManager appManager, Application application) {
        // Crosses contracts: the model is the account BankCardModel, but the view is cast to
        // TrafficQRContract.TftView, so the QR screen that requests this presenter must implement
        // that interface.
        return new com.talvatro.yc.mvp.presenter.TrafficQRPresenterExtPersonal(model,
                (com.talvatro.yc.mvp.contract.TrafficQRContract.TftView) view, handler, appManager, application);
    }
}

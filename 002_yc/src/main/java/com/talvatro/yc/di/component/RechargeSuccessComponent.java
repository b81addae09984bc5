package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.mvp.ui.activity.account.AccountRechargeActivity;
import com.talvatro.yc.mvp.ui.activity.account.MyAccountFinalActivity;
import com.talvatro.yc.mvp.ui.activity.account.MyBalanceActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.MyMessageActivity;
import com.talvatro.yc.mvp.ui.activity.user.ModifyNickNameActivity;
import com.talvatro.yc.mvp.ui.activity.user.RealNameAuthActivity;
import com.talvatro.yc.mvp.ui.activity.bankcard.BindBankCardActivity;
import com.talvatro.yc.mvp.ui.activity.appletcard.EntityCardRechargeSuccessActivity;
import com.talvatro.yc.mvp.ui.activity.appletcard.VirtualCardRechargeSuccessActivity;
import com.talvatro.yc.mvp.ui.fragment.EntityRechargeCCFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ActivityModule2.class, dependencies = AppComponent.class)
public interface RechargeSuccessComponent {
    void inject(MyMessageActivity activity);
    void inject(ModifyNickNameActivity activity);
    void inject(RealNameAuthActivity activity);
    void inject(BindBankCardActivity activity);
    void inject(MyAccountFinalActivity activity);
    void inject(MyBalanceActivity activity);
    void inject(AccountRechargeActivity activity);
    void inject(EntityCardRechargeSuccessActivity activity);
    void inject(VirtualCardRechargeSuccessActivity activity);
    void inject(EntityRechargeCCFragment fragment);
    void inject(com.talvatro.yc.mvp.ui.activity.account.RefundBankCardActivity activity);
}

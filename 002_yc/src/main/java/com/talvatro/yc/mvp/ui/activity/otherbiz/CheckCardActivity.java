/*
 * An ARouter-routed screen that inflates its layout and gets its fields injected through Dagger.
 * Its data setup and the message and loading callbacks are all empty, so the bound notice text
 * shows only what the layout gives it.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerCheckCardComponent;
import com.talvatro.yc.di.module.CheckCardModule;
import com.talvatro.yc.mvp.contract.CheckCardContract;
import com.talvatro.yc.mvp.presenter.CheckCardPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

/**
 * Other screens open this one through the route path "/Tft/CheckCard" rather than by naming the
 * class.
 */
@Route(path = "/Tft/CheckCard")
public class CheckCardActivity extends BaseActivity<CheckCardPresenter> implements CheckCardContract.CheckCardView {
    @BindView(R.id.notice)
    TextView notice;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_check_card;
    }

    /**
     * Builds the component from the app component plus a module holding this activity, then
     * injects this activity's fields.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCheckCardComponent.builder().appComponent(appComponent)
                .checkCardModule(new CheckCardModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}

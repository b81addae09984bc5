/*
 * Collects a name and an ID number, lets the user submit only when both are filled in, and hands
 * them to the presenter for verification. Dagger supplies mPresenter with this activity as its
 * view. The presenter then calls back to show an error, to show or hide a loading dialog, or to
 * move on to the phone number change screen, which also closes this one.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.app.support.SimpleTextWatcher;
import com.talvatro.yc.di.component.DaggerAuthenticationComponent;
import com.talvatro.yc.di.module.AuthenticationModule;
import com.talvatro.yc.mvp.contract.AuthenticationContract;
import com.talvatro.yc.mvp.presenter.AuthenticationPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;

@Route(path = "/Tft/Authentication")
public class AuthenticationActivity extends BaseActivity<AuthenticationPresenter> implements AuthenticationContract.View {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.id_number)
    EditText idNumber;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.next)
    Button next;

    /**
     * Shared by both fields, so an edit in either one re-checks both; for example, name "Li" with
     * an empty ID number leaves next disabled with the unable background. Lengths are untrimmed,
     * so spaces alone enable the button even though onNextClick sends the trimmed, empty value.
     */
    private TextWatcher inputWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (name.length() > 0 && idNumber.length() > 0) {
                next.setBackgroundResource(R.drawable.selector_rn_next_bg);
                next.setEnabled(true);
            } else {
                next.setBackgroundResource(R.drawable.shape_btn_rn_next_unable);
                next.setEnabled(false);
            }
        }
    };
    private LoadingDialog loadingDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_authentication;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAuthenticationComponent.builder().appComponent(appComponent).authenticationModule(new AuthenticationModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bindListeners();
    }

    private void bindListeners() {
        this.name.addTextChangedListener(this.inputWatcher);
        this.idNumber.addTextChangedListener(this.inputWatcher);
        this.next.setOnClickListener(v -> onNextClick(v));
    }

    private void onNextClick(View v) {
        // Both inputs are trimmed before verification, so leading and trailing spaces never reach
        // the presenter.
        mPresenter.verifyIdentity(name.getText().toString().trim(), idNumber.getText().toString().trim());
    }

    @Override
    public void showError(@NonNull String message) {
        this.error.setVisibility(View.VISIBLE);
        this.error.setText(message);
    }

    @Override
    public void navigateToPhoneChange() {
        ARouter.getInstance().build("/Tft/PhoneNumberChange").navigation();
        // finish() removes this screen from the back stack, so going back from the phone change
        // screen does not land here again.
        finish();
    }

    @Override
    public void showLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog = null;
        }
        // Each call creates and shows a new dialog through the support fragment manager, and keeps
        // only the latest reference for hideLoadingDialog.
        this.loadingDialog = new LoadingDialog();
        this.loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoadingDialog() {
        // The null check covers a hide request that arrives before any dialog was shown.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

}

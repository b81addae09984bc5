/*
 * Lets a signed-in user change a password by entering the old one and the new one twice. The
 * activity only gathers input and shows results, while the injected presenter does the request and
 * calls back through the view contract: showLoading and hideLoading around the work, showMessage
 * for errors and onModifySuccess to show a toast and close. A separate link leaves for another
 * password screen and closes this one.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerForgetPwdComponent;
import com.talvatro.yc.di.module.ForgetPwdModule;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.ModifyPwdContract;
import com.talvatro.yc.mvp.presenter.ModifyPwdPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

@Route(path = "/Tft/setTpByTp")
public class SetTPByTPActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdContract.ModifyPwdView {


    @BindView(R.id.et_old_tp)
    EditText mEtOldTp;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.et_new_tp)
    EditText mEtNewTp;
    @BindView(R.id.et_confirm_tp)
    EditText mEtConfirmTp;
    @BindView(R.id.btn_modify_pwd)
    Button mBtnModifyPwd;
    @BindView(R.id.tv_set_tp_by_tp_error)
    TextView mTvError;
    /**
     * Holds the dialog from the latest showLoading call, which is the one hideLoading dismisses.
     */
    LoadingDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_set_tp_by_tp;
    }

    @Override
    public void onModifySuccess() {
        TUtils.showShort("修改成功");
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The component is built with a ForgetPwdModule that wraps this view. inject fills
        // mPresenter, and onViewClicked relies on it, so mPresenter stays unset until this runs.
        DaggerForgetPwdComponent.builder().appComponent(appComponent).forgetPwdModule(new ForgetPwdModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages go to the inline error text rather than a toast.
        showError(message);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle(R.string.title_set_tp);
    }

    public void showError(String message) {
        mTvError.setVisibility(View.VISIBLE);
        mTvError.setText(message);
    }

    public void onRetry() {

    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        // A new dialog is created on every call.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this.getSupportFragmentManager());
    }

    @OnClick({R.id.tv_forget_pwd, R.id.btn_modify_pwd})
    public void onViewClicked(View view) {
        // The previous error is hidden on every click, so an old message never stays next to a new
        // attempt.
        mTvError.setVisibility(View.INVISIBLE);
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                // Calling finish after navigating takes this screen off the back stack, so
                // pressing back on the next screen does not return here.
                ARouter.getInstance().build("/Tft/SetTP").navigation();
                finish();
                break;
            case R.id.btn_modify_pwd:
                // All three inputs are trimmed, so leading and trailing spaces are never part of a
                // password. Empty fields still reach the presenter as empty strings.
                String oldPwd = mEtOldTp.getText().toString().trim();
                String newPwd = mEtNewTp.getText().toString().trim();
                String confirmPwd = mEtConfirmTp.getText().toString().trim();
                mPresenter.changeLoginPassword(oldPwd, newPwd, confirmPwd);

                break;
            default:
                Logger.d("---->>onViewCLicked-->default:" + view.getId());
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}

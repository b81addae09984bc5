/*
 * Lets the user change their nickname. A click on the save button reads the trimmed text from the
 * input field and passes it to the injected presenter. The presenter answers through the view
 * callbacks. On success a short toast is shown and the screen closes; any other message from the
 * presenter is shown in a plain alert dialog.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.presenter.ModifyNickNamePresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

@Route(path = "/Main/UpdateNickname")
public class ModifyNickNameActivity extends BaseActivity<ModifyNickNamePresenter> implements AccountContract.ModifyNickNameView {

    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.btn_save)
    Button mBtn;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the component from the app-wide component and a module that holds this
        // activity, then injects this activity's fields; mPresenter is set only once this
        // injection has run.
        DaggerRechargeSuccessComponent.builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {

    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void onModifyNickNameSuccess() {
        TUtils.showShort("修改昵称成功");
        // finish runs right after the toast, so the toast stays visible over the screen the user
        // returns to.
        finish();
    }

    @Override
    public void showMessage(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).show();
    }

    @OnClick(R.id.btn_save)
    public void modifyNickName() {
        // Trimming removes leading and trailing spaces, so "  Tom " is sent as "Tom" and an entry
        // of only spaces is sent as an empty string.
        String nickname = mEtNickName.getText().toString().trim();
        mPresenter.modifyNickName(nickname);
    }
}

/*
 * Mobile top-up screen reached through the router path "/Tft/phoneRecharge". It prefills the
 * user's number, formats and validates the typed number, looks up where a valid number belongs and
 * shows recharge options in a three-column grid. Tapping an option opens the PayChannelUtils
 * payment flow. The in-app payment choice creates an order, onOrderCreated shows the password
 * popup, and the entered password pays that order; success opens the transaction detail page. A
 * contacts picker, guarded by two permission requests, can fill the number field.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerPhoneRechargeComponent;
import com.talvatro.yc.di.module.PhoneRechargeModule;
import com.talvatro.yc.app.utils.EditTextUtils;
import com.talvatro.yc.app.utils.PayChannelUtils;
import com.talvatro.yc.mvp.contract.PhoneRechargeContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.entity.PayPhoneRechargeResponse;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeBean;
import com.talvatro.yc.mvp.model.entity.Qcellcore;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.presenter.PhoneRechargePresenter;
import com.talvatro.yc.mvp.ui.adapter.PhoneRechargeAdapter;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/Tft/phoneRecharge")
public class PhoneRechargeActivity extends BaseActivity<PhoneRechargePresenter> implements PhoneRechargeContract.PhoneRechargeView {

    @BindView(R.id.rv_phone_recharge)
    RecyclerView mRvPhoneRecharge;
    @BindView(R.id.tv_error_tip_phone)
    TextView mTvPhoneErrorTip;
    @BindView(R.id.et_phone_recharge)
    EditText mEtPhoneRecharge;
    @BindView(R.id.tv_qcellcore)
    TextView mTvQcellcore;
    LoadingDialog loadingDialog;
    private PhoneRechargeAdapter adapter;
    /**
     * Written by the text filter on every edit and passed on to the adapter.
     */
    private boolean isPhoneValid;
    private User user;
    /**
     * Set by onOrderCreated and read when the password is entered, so payment depends on the order
     * having been created first.
     */
    private String orderId;
    /**
     * The digits-only number that last got through the debounce. Order creation and payment use
     * this value, not the raw field text.
     */
    private String phoneNumber;
    /**
     * Created fresh on each grid tap. The payment callbacks use it, so they expect pay() to have
     * run already.
     */
    private PayChannelUtils payChannelUtils;
    /**
     * Matched in onActivityResult to tell the contact-picker result apart from other results.
     */
    private final int pickRequestCode = 1001;
    private final int otherRequestCode = 1002;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone_recharge;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // user must not be null, because setupPhoneInput reads its number.
        user = UserManager.getInstance().getUser(this);
        // The grid is set up before the input because the text pipeline calls
        // adapter.setPhoneValid as soon as it subscribes.
        setupRecyclerView();
        setupPhoneInput();
        mPresenter.loadRechargeList();
    }


    /**
     * 显示所在地
     */
    @Override
    public void showLocation(Qcellcore phoneInfo) {
        mTvQcellcore.setVisibility(View.VISIBLE);
        // Shows the location lookup result; the next edit hides it again in the text filter.
        mTvQcellcore.setText(phoneInfo.belongsLocation);
    }


    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerPhoneRechargeComponent.builder()
                .appComponent(appComponent)
                .phoneRechargeModule(new PhoneRechargeModule(this))
                .build()
                .inject(this);
    }

    //设置手机号码输入框
    private void setupPhoneInput() {
        String msisdn = user.getMsisdn();
        mEtPhoneRecharge.setText(msisdn);

        // textChangeEvents also emits the current text when subscribed, so the prefilled number is
        // validated at once. Only valid numbers pass the filter. The map removes spaces, and the
        // debounce waits 500 ms after the last valid number before the lookup, so a burst of edits
        // causes only one query.
        com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(mEtPhoneRecharge)
                .filter(event -> {
                    // Any edit hides the previous location, since it may belong to a different
                    // number.
                    mTvQcellcore.setVisibility(View.INVISIBLE);
                    String phoneNumber = EditTextUtils.addSpaceingForPhoneNumber(event.text().toString(), mEtPhoneRecharge);
                    // Moves the cursor to the end of the formatted string so that typing continues
                    // after the inserted spaces.
                    mEtPhoneRecharge.setSelection(phoneNumber.length());//设置光标位置
                    // A length of 13 is read as 11 digits plus two spaces; only then is the number
                    // checked with the spaces removed. Any other length marks the number invalid
                    // and leaves the error tip as it was.
                    if (phoneNumber.length() == 13) {
                        isPhoneValid = RegexUtils.isMobileExact(phoneNumber.replace(" ", ""));
                        mTvPhoneErrorTip.setVisibility(isPhoneValid ? View.INVISIBLE : View.VISIBLE);
                    } else {
                        isPhoneValid = false;
                    }
                    // The adapter always gets the latest validity, including false while the
                    // number is incomplete.
                    adapter.setPhoneValid(isPhoneValid);
                    return isPhoneValid;
                })
                .map(new Function<TextViewTextChangeEvent, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull TextViewTextChangeEvent event) throws Exception {
                        // Removes the spaces so the lookup and later orders get the plain digits.
                        return event.text().toString().replace(" ", "");
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)//延迟0.5秒请求
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        // Stores the number that createRechargeOrder and payRechargeOrder receive
                        // later.
                        PhoneRechargeActivity.this.phoneNumber = s;
                        mPresenter.queryPhoneInfo(s);
                    }
                });
    }

    private void goToDealingDetail(Dealing dealing) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dealing_data", dealing);
        // Position -1 is passed to the detail page together with the serialized transaction.
        bundle.putInt("DEALING_DATA_POSITION", -1);
        ARouter.getInstance().build("/Tft/MyDealingDetail").withBundle("bundle_dealing_data", bundle).navigation();
    }

    @Override
    public void onPaySuccess(PayPhoneRechargeResponse payPhoneRechargeResponse) {
        payChannelUtils.dismiss();
        Dealing dealing = new Dealing();
        // amount must be an integer string, or parseInt throws.
        dealing.setAmount(Integer.parseInt(payPhoneRechargeResponse.amount));
        dealing.setOnLineTN(payPhoneRechargeResponse.onLineTN);
        dealing.setPaymentChannelMsg(payPhoneRechargeResponse.paymentChannel);
        dealing.setTradingTime(payPhoneRechargeResponse.tradingTime);
        dealing.setTradingType(payPhoneRechargeResponse.tradingType);
        dealing.setTradingTypeMsg(payPhoneRechargeResponse.tradingTypeMsg);
        dealing.setCardNumber(payPhoneRechargeResponse.topUpMsisdn);
        goToDealingDetail(dealing);
    }

    @Override
    public void onPayResponse(BaseJson<PayPhoneRechargeResponse> response) {
        // Status 1 or 2 goes to the PayChannelUtils password-error dialog; any other status is
        // shown as a plain message.
        if (response.getStatus() == 1 || response.getStatus() == 2) {
            payChannelUtils.showPwdErrorDialog(this, response);
        } else {
            showMessage(response.getMessage());
        }
    }


    @Override
    public void onOrderCreated(String orderId) {
        // orderId is stored before the popup opens, so onInputPwdFinished can pay this order.
        this.orderId = orderId;
        payChannelUtils.showPwdInputPopup();
    }

    @Override
    public void showRechargeList(List<PhoneRechargeBean> list) {
        adapter.a().clear();
        adapter.a().addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // Both message entry points end in b_, which shows the text in a ConfirmDialog3.
        b_(message);
    }


    @Override
    public void b_(@NonNull String message) {
        ConfirmDialog3.newInstance(message).show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        // Same pattern as the other screen: a new dialog is created per call, and hideLoading
        // dismisses the last one.
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void setupRecyclerView() {
        List<PhoneRechargeBean> list = new ArrayList<>();
        adapter = new PhoneRechargeAdapter(list);
        mRvPhoneRecharge.setAdapter(adapter);
        // Three options per row.
        mRvPhoneRecharge.setLayoutManager(new GridLayoutManager(this, 3));

        adapter.a(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void a(View view, int i, Object o, int i1) {
                // Only PhoneRechargeBean items start a payment; the soft keyboard is hidden before
                // the payment dialog opens.
                if (o instanceof PhoneRechargeBean) {
                    KeyboardUtils.hideSoftInput(mEtPhoneRecharge);
                    PhoneRechargeActivity.this.pay((PhoneRechargeBean) o);
                }
            }
        });
    }

    private void pay(PhoneRechargeBean phoneRechargeBean) {
        payChannelUtils = new PayChannelUtils();
        // price is parsed as a whole number and multiplied by 100. For example, "50" becomes 5000;
        // a non-integer string throws.
        payChannelUtils.goPayTftPayment(this, "手机充值", Integer.parseInt(phoneRechargeBean.price) * 100, mEtPhoneRecharge, new PayChannelUtils.OnDialogClickListener() {
            @Override
            public void onInputPwdFinished(String pwd) {
                // Uses the debounced number and the orderId stored by onOrderCreated.
                mPresenter.payRechargeOrder(phoneNumber, orderId, pwd);
            }

            @Override
            public void onTftPay() {
                // Sends both prices times 100. For example, originalPrice "50" and price "49"
                // become 5000 and 4900. The order id comes back through onOrderCreated.
                mPresenter.createRechargeOrder(phoneNumber, Integer.parseInt(phoneRechargeBean.originalPrice) * 100, Integer.parseInt(phoneRechargeBean.price) * 100);
            }

            @Override
            public void onMultiPay(PaymentChannel paymentChannel) {

            }
        });
    }

    @OnClick({R.id.iv_choose_address_book})
    public void onClick(View view) {
        int i = view.getId();
        // R.id.iv_choose_address_book is the only id wired to onClick.
        if (i == R.id.iv_choose_address_book) {
            requestContactsPermission();
        }
    }

    private void requestContactsPermission() {
        // Requests READ_CONTACTS with a callback. Its one-list method goes on to pickContact; its
        // method that also takes a boolean shows a dialog telling the user to enable contacts
        // access in settings.
        com.hjq.permissions.d.a_2
                .a(this, new com.hjq.permissions.c.a_2() {
                    @Override
                    public void a(List<com.hjq.permissions.b.a_2> granted) {
                        pickContact();

                    }

                    @Override
                    public void a(List<com.hjq.permissions.b.a_2> denied, boolean never) {
                        ConfirmDialog3.newInstance("提示", "您未授权“示例出行”访问您的通讯录，请到设置中打开通讯录权限").show(getSupportFragmentManager());
                    }
                }, Manifest.permission.READ_CONTACTS);
    }

    private void pickContact() {
        // A second request, for the contacts permission group, runs before the picker opens; the
        // rationale listener only logs.
        PermissionUtils.permission("android.permission-group.CONTACTS")
                // 设置动态权限请求的解释说明
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(com.blankj.utilcode.util.UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        Logger.e("====>>rationale");
                    }
                })
                // 设置每种权限的授权状态监听器
                // 设置用户选择得回调监听器
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        LogUtils.d(granted);
                        // The picker result comes back to onActivityResult under pickRequestCode.
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, pickRequestCode);
                    }

                    //授权失败
                    @Override
                    public void onDenied(List<String> denied, List<String> interrupted) {
                        // The dialog appears only when the denied list is non-empty; the
                        // interrupted list alone is just logged.
                        if (!denied.isEmpty()) {
                            MessageDialog2.newInstance("1","","请先允许通讯录权限").show(getSupportFragmentManager());
                        }
                        LogUtils.d(denied, interrupted);
                    }
                })
                // 设置权限申请流程改变主题的回调监听器，不设置则用默认的
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        // The permission helper activity is shown full screen.
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact-picker result is handled; returning without data does nothing.
        if (requestCode == this.pickRequestCode) {
            if (data == null) {
                return;
            }

            //处理返回的data,获取选择的联系人信息
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            // The picked contact's URI is queried only to read its _ID, which then selects that
            // contact's phone rows.
            cursor.moveToFirst();
            //获取联系人的ID
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            cursor.close();
            //获取联系人电话
            Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);

            // Each phone row of the contact overwrites the field, so the last row wins. For
            // example, a contact with two numbers leaves the second. Every setText runs the
            // formatting and validation pipeline again.
            while (phoneCursor.moveToNext()) {
                String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                mEtPhoneRecharge.setText(phoneNumber);
            }
            phoneCursor.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permission helper used in requestContactsPermission so that
        // its callback can run.
        com.hjq.permissions.d.a_2.a(requestCode, permissions, grantResults);

    }

}

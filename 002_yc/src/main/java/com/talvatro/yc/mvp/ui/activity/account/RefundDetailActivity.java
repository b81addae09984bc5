/*
 * Shows the details of one refund record: amount, status, payment channel, card number, time and
 * order number. initData picks where the record comes from. When the intent carries a non-empty
 * "onLineTn" string, the presenter is asked to load it and later calls back showRefundDetail.
 * Otherwise a serialized Dealing from the "refundDetail" extra is drawn at once. Both paths end in
 * renderDealing, the one place that maps Dealing fields onto views, and tapping the
 * contact-service row opens the phone dialer.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.model.status.OrderStatusBinder;
import com.talvatro.yc.di.component.DaggerRefundDetailComponent;
import com.talvatro.yc.di.module.RefundDetailModule;
import com.talvatro.yc.mvp.contract.RefundDetailContract;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.presenter.RefundDetailPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

@Route(path = "/Tft/refundDetail")
public class RefundDetailActivity extends BaseActivity<RefundDetailPresenter>
        implements RefundDetailContract.RefundDetailView {

    @BindView(R.id.re_de_bank_icon)
    ImageView reDeBankIcon;
    @BindView(R.id.re_de_bank_name)
    TextView reDeBankName;
    @BindView(R.id.re_de_bank_num)
    TextView reDeBankNum;
    @BindView(R.id.re_money)
    TextView reMoney;
    @BindView(R.id.re_state)
    TextView reState;
    @BindView(R.id.refund_review_line)
    ImageView refundReviewLine;
    @BindView(R.id.bank_in_processing_line_top)
    ImageView bankInProcessingLineTop;
    @BindView(R.id.bank_in_processing_bot)
    ImageView bankInProcessingBot;
    @BindView(R.id.bank_in_processing_line_bottom)
    ImageView bankInProcessingLineBottom;
    @BindView(R.id.bank_in_processing)
    TextView bankInProcessing;
    @BindView(R.id.refund_state_img)
    ImageView refundStateImg;
    @BindView(R.id.refund_state_text)
    TextView refundStateText;

    @BindView(R.id.create_time_txt)
    TextView createTimeTxt;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.refund_to_the)
    TextView refundToThe;
    @BindView(R.id.contact_service_right)
    ImageView contactServiceRight;
    @BindView(R.id.contact_service)
    RelativeLayout contactService;
    @BindView(R.id.refund_in_txt)
    TextView refundInTxt;
    @BindView(R.id.online_layout)
    LinearLayout onlineLayout;
    /**
     * Online transaction number read from the intent; null or empty sends initData down the
     * serialized-extra path.
     */
    private String extraId;
    /**
     * Only assigned on the no-id path; the record delivered by the presenter is drawn but never
     * stored here.
     */
    private Dealing refundDetail;



    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; renderDealing and the click handler
        // rely on them being set.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRefundDetailComponent.builder()
                .appComponent(appComponent)
                .refundDetailModule(new RefundDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getStringExtra gives null when the key is absent, and TextUtils.isEmpty treats null and
        // an empty string alike, so both fall to the else branch.
        extraId = getIntent().getStringExtra("onLineTn");
        Log.e("",extraId+"+++++++++++++++++++++++++++++");
        // With an id the detail is requested from the presenter, otherwise the passed deal is shown
        if (!TextUtils.isEmpty(extraId)){
            mPresenter.loadRefundDetail(extraId);
        }else {
            // The cast expects a Dealing. renderDealing does no null check, so this path needs the
            // "refundDetail" extra to be present.
            refundDetail = (Dealing) getIntent().getSerializableExtra("refundDetail");
            renderDealing(refundDetail);
        }

    }

    /**
     * Writes one Dealing to the screen: the amount is formatted by TFTUtils.parseAmount, and the
     * status text and styling of reState come from OrderStatusBinder. getPaymentChannelMsg fills
     * both the bank-name and the refund-to views. The progress lines, state image and state text
     * are not touched here.
     */
    private void renderDealing(Dealing dealing){
        reMoney.setText(TFTUtils.parseAmount(dealing.getAmount()));
        OrderStatusBinder.bindOrderStatus(dealing.getTradingStatus(), reState);
        reDeBankName.setText(dealing.getPaymentChannelMsg());
        reDeBankNum.setText(dealing.getCardNumber());
        refundToThe.setText(dealing.getPaymentChannelMsg());
        createTimeTxt.setText(dealing.getTradingTime());
        orderId.setText(dealing.getOnLineTN());
    }



    /**
     * The loading callbacks of the view contract are left empty, so nothing changes on screen
     * while the presenter loads.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Null or empty messages are dropped; any other message is shown in a MessageDialog with
     * setDelay(60).
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)){
            MessageDialog.newInstance("",null,message).setDelay(60)
                    .show(getSupportFragmentManager());
        }
    }



    /**
     * Presenter callback for the id path; the argument shadows the refundDetail field and is only
     * rendered.
     */
    @Override
    public void showRefundDetail(Dealing refundDetail) {
        renderDealing(refundDetail);
    }


    /**
     * ACTION_DIAL opens the dialer with the number taken from the data URI; it does not place the
     * call itself.
     */
    private void dialCustomerService() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Tied to the contact_service row.
     */
    @OnClick(R.id.contact_service)
    public void callOnClick() {
        dialCustomerService();
    }

}

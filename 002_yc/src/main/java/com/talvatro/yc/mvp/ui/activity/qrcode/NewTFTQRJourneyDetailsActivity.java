/*
 * Shows the details of one QR-code ride, metro or bus, taken from the launching Intent, and lets
 * the user pay for it. initData reads qrTrafficType, stores the matching routing in busRouting or
 * metroRouting, fills the shared layout through showMetroRouting or showBusRouting, and points
 * confirmPay at the matching pay method. A pay method builds a new PayChannelUtils and opens its
 * payment flow. Once a password is entered, it hands the order number, password and amount to the
 * presenter. The presenter answers through handlePayResult or onPaySuccess. Both use the
 * PayChannelUtils from the latest pay call, so a pay method must run before either of them.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerJourneyDetailsComponent;
import com.talvatro.yc.di.module.JourneyDetailsModule;
import com.talvatro.yc.app.utils.PayChannelUtils;
import com.talvatro.yc.mvp.contract.JourneyDetailsContract;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.presenter.NewTFTQRJourneyDetailsPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;

/**
 * Other screens open this activity by this path through ARouter, and they must supply the extras
 * that initData reads.
 */
@Route(path = "/Tft/TFTQRJourneyDetails")
public class NewTFTQRJourneyDetailsActivity extends BaseActivity<NewTFTQRJourneyDetailsPresenter> implements JourneyDetailsContract.TFTQRJourneyDetailsView {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_details_traffic_type)
    TextView tvDetailsTrafficType;
    @BindView(R.id.tv_details_amount)
    TextView tvDetailsAmount;
    @BindView(R.id.tv_details_state)
    TextView tvDetailsState;
    @BindView(R.id.routing_station_pull_in)
    TextView routingStationPullIn;
    @BindView(R.id.routing_station_pull_in_time)
    TextView routingStationPullInTime;
    @BindView(R.id.routing_station_pull_out)
    TextView routingStationPullOut;
    @BindView(R.id.routing_station_pull_out_time)
    TextView routingStationPullOutTime;
    @BindView(R.id.routing_pay_mode)
    TextView routingPayMode;
    @BindView(R.id.routing_order_time)
    TextView routingOrderTime;
    @BindView(R.id.routing_order_num)
    TextView routingOrderNum;
    @BindView(R.id.tv_details_normal_amount)
    TextView tvDetailsNormalAmount;
    @BindView(R.id.tv_details_discount_amount)
    TextView tvDetailsDiscountAmount;
    @BindView(R.id.tv_details_abnormal_amount)
    TextView tvDetailsAbnormalAmount;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.rl_refund_time)
    RelativeLayout rlRefundTime;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.rl_refund_reason)
    RelativeLayout rlRefundReason;
    @BindView(R.id.finish_order)
    RelativeLayout finishOrder;
    @BindView(R.id.confirm_pay)
    Button confirmPay;

    /**
     * initData sets at most one of these two, according to the traffic type, and handlePayResult
     * retries payment for whichever one is non-null.
     */
    QrBusRoutingData busRouting = null;
    QrMetroRoutingData metroRouting = null;
    /**
     * Each payBusRouting or payMetroRouting call replaces this instance, and handlePayResult and
     * onPaySuccess act on the instance from the latest call.
     */
    PayChannelUtils payChannelUtils;

    /**
     * Fills the shared detail layout for a bus ride. The boarding rows show the line name and line
     * time, and the alighting rows are blanked and lose their icon. A null routing only shows a
     * toast.
     */
    private void showBusRouting(QrBusRoutingData busRouting) {
        if (busRouting != null) {
            tvDetailsTrafficType.setText("");
            Drawable busIcon = getResources().getDrawable(R.drawable.icon_details_traffic_type_bus);
            tvDetailsTrafficType.setCompoundDrawablesWithIntrinsicBounds(busIcon, null, null, null);
            tvDetailsTrafficType.setCompoundDrawablePadding(15);//设置间距

            tvDetailsAmount.setText(busRouting.getAmount() + "");
            tvDetailsState.setText(busRouting.getRoutingStatusName());

            routingStationPullIn.setText(busRouting.getLineName());
            routingStationPullInTime.setText(busRouting.getLineTime());
            routingPayMode.setText("宜春公交支付");
            routingOrderTime.setText(busRouting.getOrderTime());
            routingOrderNum.setText(busRouting.getOrderNo());

            // getOrderStatus() must be non-null here. Status "05" reveals the refund time and
            // reason rows, and "04" reveals finishOrder. Any other status leaves both as the
            // layout sets them.
            if (busRouting.getOrderStatus().equals("05")) {
                tvDetailsNormalAmount.setText("");
                tvDetailsAbnormalAmount.setText("");

                tvRefundTime.setText(busRouting.getRefundTime());
                tvRefundReason.setText(busRouting.getRefundReason());

                rlRefundTime.setVisibility(View.VISIBLE);
                rlRefundReason.setVisibility(View.VISIBLE);

            } else if (busRouting.getOrderStatus().equals("04")) {
                finishOrder.setVisibility(View.VISIBLE);
            }

            // This runs after every status branch, so for a bus ride the normal and abnormal
            // amount texts always end up blank.
            tvDetailsNormalAmount.setText("");
            tvDetailsAbnormalAmount.setText("");
            routingStationPullOut.setText("");
            routingStationPullOutTime.setText("");
            routingStationPullOut.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Toast.makeText(this, "没有详情信息", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Metro version of showBusRouting, which also fills the alighting station and the normal,
     * discount and fine amounts. Each amount whose value is "0.00" is hidden, and the discount is
     * also hidden when it is empty.
     */
    private void showMetroRouting(QrMetroRoutingData metroRouting) {
        if (metroRouting == null) {
            Toast.makeText(this, "没有详情信息", Toast.LENGTH_SHORT).show();
        } else {
            tvDetailsTrafficType.setText("");
            Drawable busIcon = getResources().getDrawable(R.drawable.icon_details_traffic_type_metro);
            tvDetailsTrafficType.setCompoundDrawablesWithIntrinsicBounds(busIcon, null, null, null);
            tvDetailsTrafficType.setCompoundDrawablePadding(15);//设置间距

            tvDetailsAmount.setText(metroRouting.getAmount() + "");
            tvDetailsNormalAmount.setText(metroRouting.getFormalAmount() + "");
            tvDetailsDiscountAmount.setText(metroRouting.getDiscountAmount() + "");
            // Example: a discount of "" is hidden here, a discount of "0.00" passes this check but
            // is hidden just below, and "1.50" stays visible.
            tvDetailsDiscountAmount.setVisibility(TextUtils.isEmpty(metroRouting.getDiscountAmount()) ? View.GONE : View.VISIBLE);

            if("0.00".equals(metroRouting.getFormalAmount())){
                tvDetailsNormalAmount.setVisibility(View.GONE);
            }
            if("0.00".equals(metroRouting.getDiscountAmount())){
                tvDetailsDiscountAmount.setVisibility(View.GONE);
            }

            if("0.00".equals(metroRouting.getFineAmount())){
                tvDetailsAbnormalAmount.setVisibility(View.GONE);
            }

            tvDetailsState.setText(metroRouting.getRoutingStatusName());

            routingStationPullIn.setText(metroRouting.getInStationName());
            routingStationPullInTime.setText(metroRouting.getInStationTime());
            routingPayMode.setText("宜春公交支付");
            routingOrderTime.setText(metroRouting.getOrderTime());
            routingOrderNum.setText(metroRouting.getOrderNo());

            // Status "06" writes the fine into the abnormal amount. "05" blanks all three amounts
            // and reveals the refund rows. "04" reveals finishOrder and keeps the amount texts set
            // above. Any other status blanks the three amounts.
            if (metroRouting.getOrderStatus().equals("06")) {
                tvDetailsAbnormalAmount.setText("" + metroRouting.getFineAmount() + "");
            } else if (metroRouting.getOrderStatus().equals("05")) {
                tvDetailsNormalAmount.setText("");
                tvDetailsDiscountAmount.setText("");
                tvDetailsAbnormalAmount.setText("");

                tvRefundTime.setText(metroRouting.getRefundTime());
                tvRefundReason.setText(metroRouting.getRefundReason());

                rlRefundTime.setVisibility(View.VISIBLE);
                rlRefundReason.setVisibility(View.VISIBLE);
            } else if (metroRouting.getOrderStatus().equals("04")) {
                finishOrder.setVisibility(View.VISIBLE);
            } else {
                tvDetailsNormalAmount.setText("");
                tvDetailsDiscountAmount.setText("");
                tvDetailsAbnormalAmount.setText("");
            }

            // These are set after the status branch, so the alighting station and time show for
            // every status.
            routingStationPullOut.setText(metroRouting.getOutStationName());
            routingStationPullOutTime.setText(metroRouting.getOutStationTime());//设置站点
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_qr_journey_details;
    }

    /**
     * Starts payment of a single bus order. The amount string is converted to fen for the payment
     * dialog, so "2.50" gives 250. The presenter later receives the same amount in yuan as a
     * double.
     */
    public void payBusRouting(QrBusRoutingData busRouting) {
        payChannelUtils = new PayChannelUtils();
        final ArrayList<String> orderNos = new ArrayList<>();
        orderNos.add(busRouting.getOrderNo());
        int amount = (int) (Double.parseDouble(busRouting.getAmount()) * 100);
        // onTftPay opens the password popup of this same PayChannelUtils instance. The entered
        // password then reaches onInputPwdFinished, which submits the one-element order list to
        // the presenter.
        payChannelUtils.goPayTftPayment(NewTFTQRJourneyDetailsActivity.this, "", amount, finishOrder, new PayChannelUtils.OnDialogClickListener() {
            @Override
            public void onTftPay() {
                payChannelUtils.showPwdInputPopup();
            }

            @Override
            public void onMultiPay(PaymentChannel channel) {

            }

            @Override
            public void onInputPwdFinished(String password) {
                mPresenter.dealUnfinishOrder(orderNos, password, Double.parseDouble(busRouting.getAmount()));
            }
        });
    }

    /**
     * Same flow as payBusRouting, but for a metro order.
     */
    public void payMetroRouting(QrMetroRoutingData metroRouting) {
        payChannelUtils = new PayChannelUtils();
        final ArrayList<String> orderNos = new ArrayList<>();
        orderNos.add(metroRouting.getOrderNo());
        int amount = (int) (Double.parseDouble(metroRouting.getAmount()) * 100);
        payChannelUtils.goPayTftPayment(NewTFTQRJourneyDetailsActivity.this, "", amount, finishOrder, new PayChannelUtils.OnDialogClickListener() {
            @Override
            public void onTftPay() {
                payChannelUtils.showPwdInputPopup();
            }

            @Override
            public void onMultiPay(PaymentChannel channel) {

            }

            @Override
            public void onInputPwdFinished(String password) {
                mPresenter.dealUnfinishOrder(orderNos, password, Double.parseDouble(metroRouting.getAmount()));
            }
        });
    }


    /**
     * Injects mPresenter through Dagger and passes this activity in as the view. The pay callbacks
     * rely on mPresenter, so injection must happen before them.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerJourneyDetailsComponent.builder()
                .appComponent(appComponent)
                .journeyDetailsModule(new JourneyDetailsModule(this))
                .build()
                .inject(this);
    }

    /**
     * qrTrafficType 1 reads a metro routing from "qrTrafficTypeMetro", and 2 reads a bus routing
     * from "qrTrafficTypeBus". A missing extra defaults to 0, and like any other value it only
     * shows a toast and leaves confirmPay without a listener.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int qrTrafficType = intent.getIntExtra("qrTrafficType", 0);
        switch (qrTrafficType) {
            case 1:
                metroRouting = (QrMetroRoutingData) intent.getSerializableExtra("qrTrafficTypeMetro");
                showMetroRouting(metroRouting);
                confirmPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payMetroRouting(metroRouting);
                    }
                });
                break;
            case 2:
                busRouting = (QrBusRoutingData) intent.getSerializableExtra("qrTrafficTypeBus");
                showBusRouting(busRouting);
                confirmPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payBusRouting(busRouting);
                    }
                });
                break;
            default:
                Toast.makeText(this, "错误的交通类型", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Handles a payment attempt that did not succeed. Status 1 or 2 shows the password error
     * dialog of the current PayChannelUtils. Status 3 closes the payment dialog and shows the
     * server message in a confirm dialog whose right button restarts payment. Any other status
     * shows the message as a snackbar.
     */
    @Override
    public void handlePayResult(BaseJson reqEntity) {
        if (1 == reqEntity.getStatus() || 2 == reqEntity.getStatus()) {
            payChannelUtils.showPwdErrorDialog(NewTFTQRJourneyDetailsActivity.this, reqEntity);
        } else if (3 == reqEntity.getStatus()) {
            payChannelUtils.dismiss();
            ConfirmDialog3.newInstance("", "", reqEntity.getMessage()).setListener(new ConfirmDialog3.ConfirmDialogListener() {
                @Override
                public void onLeftClick(ConfirmDialog3 dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(ConfirmDialog3 dialog) {
                    dialog.dismiss();
                    // initData sets only the routing that matches the traffic type, so this
                    // retries that one order.
                    if (null != busRouting)
                        payBusRouting(busRouting);
                    if (null != metroRouting)
                        payMetroRouting(metroRouting);
                }
            }).show(getSupportFragmentManager());
        } else {
            showMessage(reqEntity.getMessage());
        }
    }

    /**
     * Closes the password box, hides the finishOrder block and clears the state text.
     */
    @Override
    public void onPaySuccess(BaseJson reqEntity) {
        payChannelUtils.dismiss();  //隐藏支付密码框
        finishOrder.setVisibility(View.GONE);
        tvDetailsState.setText("");
    }

    /**
     * Shows the message as a snackbar through ArmsUtils.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.a(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}

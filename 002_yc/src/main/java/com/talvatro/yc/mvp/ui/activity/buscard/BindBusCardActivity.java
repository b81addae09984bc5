/*
 * Collects holder name, ID number and card number for a bus card and sends them to the presenter
 * to bind. onViewClicked stores the trimmed inputs in fields before calling the presenter.
 * onBindSuccess later reads cardNo and holderName from those fields, so it relies on that click
 * having run first. On success it posts a BondBusCard on the append tag, which
 * BondBusCardsActivity listens for to reload its list, and then closes.
 */
package com.talvatro.yc.mvp.ui.activity.buscard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerBusCardComponent;
import com.talvatro.yc.di.module.BusCardModule;
import com.talvatro.yc.mvp.contract.BusCardContract;
import com.talvatro.yc.mvp.model.entity.buscard.BondBusCard;
import com.talvatro.yc.mvp.presenter.BusCardPresenter;
import com.talvatro.yc.mvp.ui.activity.AppBaseActivity;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.EventBus;

@Route(path = "/Tft/bindBusCard")
public class BindBusCardActivity extends AppBaseActivity<BusCardPresenter> implements BusCardContract.BindBusCardView {

    @BindView(R.id.et_bbc_holder_name)
    EditText mEtBbcHolderName;
    @BindView(R.id.et_bbc_holder_id_num)
    EditText mEtBbcHolderIdNum;
    @BindView(R.id.et_bbc_card_num)
    EditText mEtBbcCardNum;
    @BindView(R.id.tv_bbc_bind)
    TextView mTvBbcBind;
    /**
     * Copies of the last submitted inputs, kept for building the success event.
     */
    private String holderName;
    private String holderIdNum;
    private String cardNo;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_bus_card;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onBindSuccess() {
        BondBusCard busCard = new BondBusCard();
        busCard.setCardNo(cardNo);
        busCard.setCardUsername(holderName);
        // Only the card number and holder name are set on the posted card. The ID number is not
        // passed on.
        EventBus.getDefault().post(busCard, "event_tag_append_bus_card_success");
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBusCardComponent.builder().appComponent(appComponent).busCardModule(new BusCardModule(this))
                .build().inject(this);
    }

    @OnClick(R.id.tv_bbc_bind)
    public void onViewClicked() {
        holderName = mEtBbcHolderName.getText().toString().trim();
        holderIdNum = mEtBbcHolderIdNum.getText().toString().trim();
        cardNo = mEtBbcCardNum.getText().toString().trim();
        // Inputs are not checked here, so blank fields reach the presenter as empty strings.
        mPresenter.recharge(cardNo, holderName, holderIdNum);
    }

    @Override
    public void onBindError(String message) {
        // Errors are shown through the base activity's showMessage.
        showMessage(message);
    }
}

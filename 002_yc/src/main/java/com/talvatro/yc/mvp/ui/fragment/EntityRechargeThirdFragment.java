/*
 * Last step of the entity card recharge. The fragment has no setup of its own, and all the work
 * happens when setData receives the NFC intent. It writes the amount to the card through
 * NfcCardUtils.load, records success and the new balance, or failure, in the extras bundle, opens
 * the success route with that bundle, and finishes the hosting activity.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.NfcCardUtils;
import com.talvatro.yc.mvp.model.entity.CardInfoPOJO;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.io.IOException;

/**
 * Entity-card recharge, last step: the paid amount is written to the card held to the phone
 * (setData gets its NFC intent, with the order in the success screen's extras), then the result
 * screen shows.
 */
public class EntityRechargeThirdFragment extends BaseFragment {

    public static EntityRechargeThirdFragment newInstance() {
        return new EntityRechargeThirdFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_er_third, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    public void setData(Object data) {
        // data must be the NFC intent; any other object fails this cast.
        Intent intent = (Intent) data;
        Bundle result = intent.getExtras();
        // The success screen gets the extras without the tag, while load still takes the tag from
        // the intent itself.
        result.remove(NfcAdapter.EXTRA_TAG);
        try {
            // A missing amount extra is read as 0.
            CardInfoPOJO card = NfcCardUtils.load(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG),
                    intent.getIntExtra("entity_card_recharge_amount", 0));
            result.putBoolean("entity_card_recharge_states", true);
            result.putInt("entity_card_recharge_current_balance", card.getCardBalance());
        } catch (IOException e) {
            result.putBoolean("entity_card_recharge_states", false);
        }
        ARouter.getInstance().build("/Main/EntityCardRechargeSuccess").with(result).navigation();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}

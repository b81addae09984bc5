/*
 * Shows PhoneRechargeBean amounts in PhoneRechargeHolder rows and gates them on phoneValid. Every
 * bind enables or disables the row view, and the click listener registered through a is wrapped so
 * taps are passed on only while the flag is true. setPhoneValid redraws all rows only when the
 * flag actually changes.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeBean;
import com.talvatro.yc.mvp.ui.holder.PhoneRechargeHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * The phone top-up amounts; they can be tapped only while the number typed is a valid one.
 */
public class PhoneRechargeAdapter extends DefaultAdapter<PhoneRechargeBean> {
    /**
     * Starts false, so all rows are disabled until a valid number is reported.
     */
    private boolean phoneValid;

    public PhoneRechargeAdapter(List<PhoneRechargeBean> list) {
        super(list);
    }

    @NonNull
    @Override
    public BaseHolder<PhoneRechargeBean> getHolder(@NonNull View view, int viewType) {
        return new PhoneRechargeHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_phone_recharge;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<PhoneRechargeBean> holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setEnabled(phoneValid);
    }

    @Override
    public void a(final OnRecyclerViewItemClickListener<PhoneRechargeBean> listener) {
        super.a(new OnRecyclerViewItemClickListener<PhoneRechargeBean>() {
            @Override
            public void a(View view, int viewType, PhoneRechargeBean data, int position) {
                // Read when the tap happens, not when the listener was set, so a later
                // setPhoneValid takes effect at once.
                if (phoneValid) {
                    listener.a(view, viewType, data, position);
                }
            }
        });
    }

    public void setPhoneValid(boolean phoneValid) {
        if (this.phoneValid != phoneValid) {
            this.phoneValid = phoneValid;
            notifyDataSetChanged();
        }
    }
}

/*
 * Supplies the fragment's view by inflating fragment_vr, and declares one bound image view whose
 * clicks go to loadingSuccess. The companion binding class fills mIvLoading and wires that click,
 * while this class only overrides the base-class hooks.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

public class VirtualRechargeFragment extends BaseFragment {


    @BindView(R.id.iv_loading)
    ImageView mIvLoading;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot returns the inflated view unattached, so the fragment
        // machinery can add it to container itself.
        return inflater.inflate(R.layout.fragment_vr, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @OnClick(R.id.iv_loading)
    public void loadingSuccess(){

    }

}

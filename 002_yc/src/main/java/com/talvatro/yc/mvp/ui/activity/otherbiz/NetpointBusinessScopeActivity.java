/*
 * Shows a service point's business scope text and is reached through the "/Tft/NPBusinessScope"
 * route. initData reads the "scope_content" string extra into the bound TextView, and a missing
 * extra shows as empty text because TextView treats null as "".
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 网点 业务范围
 *
 */
@Route(path = "/Tft/NPBusinessScope")
public class NetpointBusinessScopeActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_netpoint_business_scope;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String scopeContent = getIntent().getStringExtra("scope_content");
        tvContent.setText(scopeContent);
    }


}

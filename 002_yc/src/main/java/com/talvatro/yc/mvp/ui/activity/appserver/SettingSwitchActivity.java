/*
 * Shows a list of switch settings built from two resource arrays, with refresh and load-more
 * turned off. initData sets up the IRecyclerView and passes the list from buildSwitchList to
 * SettingSwitchAdapter. Each row carries only a title and a divider flag, with no view type or id.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.SettingListData;
import com.talvatro.yc.mvp.ui.adapter.SettingSwitchAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter reaches this activity by this path.
 */
@Route(path = "/Tft/settingSwitch")
public class SettingSwitchActivity extends BaseActivity {

    @BindView(R.id.recycler_view_setting_switch)
    IRecyclerView recyclerViewSetting;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_setting_switch;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerViewSetting.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSetting.setRefreshEnabled(false);
        recyclerViewSetting.setLoadMoreEnabled(false);
        SettingSwitchAdapter adapter = new SettingSwitchAdapter(buildSwitchList());
        recyclerViewSetting.setIAdapter(adapter);
    }

    private List<SettingListData> buildSwitchList() {
        String[] switchTitles = getResources().getStringArray(R.array.tftSettingSwitchTitle);
        int[] switchIsShowDivider = getResources().getIntArray(R.array.tftSettingSwitchIsShowDivider);
        // Titles and divider flags are paired by index, so both arrays must have the same nonzero
        // length. Example: 4 titles with 3 flags, or 0 titles, make this return null, and the
        // adapter is then constructed with that null.
        if (switchTitles.length > 0 && switchTitles.length == switchIsShowDivider.length) {
            List<SettingListData> settingList = new ArrayList<>();
            for (int i = 0; i < switchTitles.length; i++) {
                SettingListData settingListData = new SettingListData();
                settingListData.setTitle(switchTitles[i]);
                settingListData.setIsShowDivider(switchIsShowDivider[i]);
                settingList.add(settingListData);
            }
            return settingList;
        }
        return null;
    }
}

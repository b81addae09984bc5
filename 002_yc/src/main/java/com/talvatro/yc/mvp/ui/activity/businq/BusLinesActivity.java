/*
 * Lists the bus lines of one nearby stop and opens the line detail screen for a tapped line.
 * initData reads the BusStop from the intent and feeds its lines to the list. Each click packs the
 * chosen BusLineBean under "key_bus_bus_line_data" and routes to "/Tft/busLineDetail", where
 * BusLineDetailActivity reads it back.
 */
package com.talvatro.yc.mvp.ui.activity.businq;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.mvp.model.entity.businquiries.BusLineBean;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStop;
import com.talvatro.yc.mvp.ui.activity.AppBaseActivity;
import com.talvatro.yc.mvp.ui.adapter.BusLineAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;

@Route(path = "/Tft/busLinesNearBy")
public class BusLinesActivity extends AppBaseActivity {

    @BindView(R.id.irv_bus_lines_nearby)
    IRecyclerView mIRVBusLinesNearby;
    private RefreshHelper refreshHelper;
    private BusStop busStop;


    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bus_lines_near_by;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //读取上一页面的数据
        busStop = (BusStop) getIntent().getSerializableExtra("key_bus_near_by_stop");
        // Without a stop the list is never built, and the screen stays empty.
        if (busStop == null) return;
        refreshHelper = new RefreshHelper.Builder()
                .setRecyclerView(mIRVBusLinesNearby)
                .setLayoutManager(new LinearLayoutManager(this))
                .setAdapter(new BusLineAdapter())
                .setOnItemClickListener(new ItemClickListener<BusLineBean>() {
                    @Override
                    public void onItemClick(int position, BusLineBean data, View view) {
                        Bundle bundle = new Bundle();
                        // The key and the route must match the ones BusLineDetailActivity reads
                        // and declares; otherwise the detail screen returns early with nothing
                        // loaded.
                        bundle.putSerializable("key_bus_bus_line_data", data);
                        ARouterUtils.startActivity("/Tft/busLineDetail", bundle);
                    }
                })
                .build();
        refreshHelper.setData(busStop.getLines());
    }
}

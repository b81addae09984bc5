/*
 * Lets the user type a line or stop name and see matching results, and shows a remembered list of
 * earlier picks while the box is empty. initData loads the history from SharedPreferences as a
 * JSON list of strings, then builds the flow-layout history, the result list and the text watcher,
 * in that order. Each edit either shows the history (for empty input) or shows the result list and
 * asks the presenter to search. The presenter answers through showBuses, showEmpty or showError.
 * Tapping a result records its name in the history and opens either the nearby-lines screen for a
 * stop or the line-detail screen for a line, and tapping a history entry puts it back into the
 * search box.
 */
package com.talvatro.yc.mvp.ui.activity.businq;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.di.component.DaggerActivityComponentBuilder2;
import com.talvatro.yc.di.module.BusInquiriesModule;
import com.talvatro.yc.mvp.contract.BusContract;
import com.talvatro.yc.mvp.model.entity.businquiries.BusInquiry;
import com.talvatro.yc.mvp.model.entity.businquiries.BusLineBean;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStop;
import com.talvatro.yc.mvp.presenter.BusPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.adapter.BusInquiryAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog2;
import com.talvatro.yc.mvp.ui.widget.dialog.DialogUtils;
import com.talvatro.yc.mvp.ui.widget.flowlayuot.FlowLayoutScrollView;
import com.talvatro.yc.mvp.ui.widget.flowlayuot.FlowAdapter;
import com.talvatro.yc.mvp.ui.widget.refresh.EmptyDataView;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description 公交查询</p>
 *
 */
@Route(path = "/Tft/busInquiries")
public class BusInquiriesActivity extends BaseActivity<BusPresenter> implements BusContract.BusListView {
    @BindView(R.id.et_bus_inquire_line_num)
    EditText mEtBusInquireLineNum;
    @BindView(R.id.irv_bus_inquiries)
    IRecyclerView mIRVBusInquiries;
    @BindView(R.id.ll_bus_inquiries_alert)
    LinearLayout mLlAlert;
    @BindView(R.id.fsv_bus_inquiries_history)
    FlowLayoutScrollView mFsv;
    @BindView(R.id.ll_bus_inquiries_history)
    LinearLayout mLlHistory;

    /**
     * Built in setupRecycler and used by the presenter callbacks to show, empty or finish the
     * result list.
     */
    RefreshHelper refreshManager;

    /**
     * Holds the history in memory; its data is what gets written back to preferences as JSON.
     */
    private FlowAdapter<String> historyAdapter;

    /**
     * 设置历史记录
     */
    private void setupHistory(List<String> data) {
        // Receives the list prepared in initData, which is never null at this point.
        historyAdapter = new FlowAdapter<String>(data) {
            @Override
            public int getItemLayoutId(int position, String itemData) {
                return R.layout.item_bus_inquiries_history_layout2;
            }

            @Override
            public void bindView(FlowAdapter.ViewHolder helper, int itemViewType, String item) {
                helper.setText(R.id.tv, item);
            }

            @Override
            public void onItemClick(int position, String data) {
                // Filling the box fires the text watcher, which searches for this entry; the
                // cursor moves to the end and the history panel is hidden.
                mEtBusInquireLineNum.setText(data);
                mEtBusInquireLineNum.setSelection(data.length());
                mLlHistory.setVisibility(View.GONE);
            }
        };
        mFsv.setAdapter(historyAdapter);
    }

    /**
     * 查询结果
     */
    private void setupRecycler() {
        refreshManager = new RefreshHelper.Builder()
                .recyclerView(mIRVBusInquiries)
                .layoutManager(new LinearLayoutManager(this))
                .adapter(new BusInquiryAdapter())
                .emptyView(
                        new EmptyDataView(this)
                                .setEmptyText("没有数据哇")
                )
                .itemClickListener(
                        new ItemClickListener<BusInquiry>() {

                            @Override
                            public void onItemClick(int position, BusInquiry data, View myCard) {
                                BusLineBean busLineBean;
                                // The station name is the value kept in history, for stops and
                                // lines alike.
                                String station = data.getStationName();
                                historyAdapter.addData(station);
                                // Checks the raw stored JSON text for the name, and when it is
                                // absent writes the adapter's whole current list back as JSON.
                                String value = SPUtils.getInstance().getString("key_bus_inquiry_history");
                                if (!value.contains(station)) {
                                    Gson gson = new Gson();
                                    SPUtils.getInstance().put("key_bus_inquiry_history", gson.toJson(historyAdapter.getData()));
                                }
                                // Stop results carry their lines and open the nearby-lines screen
                                // with a BusStop built from them; every other result is treated as
                                // a line and copied into a BusLineBean for the line-detail screen.
                                if (data.isStop()) {
                                    Bundle bundle = new Bundle();
                                    BusStop stop = new BusStop();
                                    stop.setLines(data.getLines());
                                    bundle.putSerializable("key_bus_near_by_stop", stop);
                                    ARouterUtils.startActivity("/Tft/busLinesNearBy", bundle);
                                } else {
                                    busLineBean = new BusLineBean();
                                    // The result's station name and number serve as the line's
                                    // name and number, and updown and the opposite stop number
                                    // carry the direction.
                                    busLineBean.setLineName(data.getStationName());
                                    busLineBean.setLineNo(data.getStationNo());
                                    busLineBean.setUpdown(data.getUpdown());
                                    busLineBean.setOppositeStaNo(data.getOppositeStaNo());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("key_bus_bus_line_data", busLineBean);
                                    ARouterUtils.startActivity("/Tft/busLineDetail", bundle);
                                }
                            }
                        }
                )
                .build();
    }

    private void setupSearchInput() {
        mEtBusInquireLineNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke that leaves non-empty text sends a new
                // search.
                String inputText = s.toString();
                if (TextUtils.isEmpty(inputText)) {
                    showHistory();
                } else {
                    showResults();
                    BusPresenter customBusPresenter = (BusPresenter) mPresenter;
                    customBusPresenter.searchBuses(inputText);
                }
            }
        });
    }

    /**
     * 显示历史记录
     */
    private void showHistory() {
        // Shows the history panel and hides the results; the alert panel is left as it is.
        if (mLlHistory.getVisibility() == View.GONE) {
            mLlHistory.setVisibility(View.VISIBLE);
        }
        if (mIRVBusInquiries.getVisibility() == View.VISIBLE) {
            mIRVBusInquiries.setVisibility(View.GONE);
        }
    }

    /**
     * 显示查询结果
     */
    public void showResults() {
        // Hides the alert and reveals the result list; the history panel's visibility is not
        // changed here.
        if (mLlAlert.getVisibility() == View.VISIBLE) {
            mLlAlert.setVisibility(View.GONE);
        }
        if (mIRVBusInquiries.getVisibility() == View.GONE) {
            mIRVBusInquiries.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bus_inquiries;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The alert starts visible; showBuses hides it, and showEmpty, showError and clearing the
        // history show it again.
        mLlAlert.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        String inquiriesHistory = SPUtils.getInstance().getString("key_bus_inquiry_history");
        // The TypeToken makes Gson return a List<String>; a null or empty result is replaced by a
        // new list so the adapter always receives a non-null list, and the history panel is
        // hidden.
        List<String> histories = gson.fromJson(inquiriesHistory,
                new TypeToken<List<String>>() {
                }.getType());
        if (histories == null || histories.isEmpty()) {
            histories = new ArrayList<>();
            mLlHistory.setVisibility(View.GONE);
        } else {
            mLlHistory.setVisibility(View.VISIBLE);
        }
        // The history adapter is created first because the result click handler writes to it, and
        // the watcher is installed last, after the helper that the search callbacks use.
        setupHistory(histories);
        setupRecycler();
        setupSearchInput();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // BusInquiriesModule receives this activity as the view, so the injected presenter's
        // callbacks reach the methods below.
        DaggerActivityComponentBuilder2.builder()
                .appComponent(appComponent)
                .busInquiriesModule(new BusInquiriesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showEmpty() {
        // When a search finds nothing, the list is emptied and hidden and the alert comes back.
        refreshManager.showEmpty();
        mIRVBusInquiries.setVisibility(View.GONE);
        mLlAlert.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_bus_inquiry_history_clear)
    public void clearInquiryHistory(View v) {
        DialogUtils.showConfirmDialog(this, "确定要清除吗？", new ConfirmDialog2.ConfirmCallback() {
            @Override
            public void onConfirm(ConfirmDialog2 dialog) {
                // Confirming clears the in-memory history, hides its panel, overwrites the stored
                // history and shows the alert again.
                historyAdapter.clearData();
                mLlHistory.setVisibility(View.GONE);
                SPUtils.getInstance().put("key_bus_inquiry_history", "");
                mLlAlert.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel(ConfirmDialog2 dialog) {
            }
        });
    }

    @Override
    public void showError(String message) {
        // On an error the refresh state ends and the screen falls back to the alert, with the list
        // hidden.
        refreshManager.finishRefresh();
        mIRVBusInquiries.setVisibility(View.GONE);
        mLlAlert.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBuses(List<BusInquiry> inquiries) {
        // Switches the helper to content and shows the list in place of the alert, then replaces
        // the previous results with this search's list.
        refreshManager.showContent();
        mIRVBusInquiries.setVisibility(View.VISIBLE);
        mLlAlert.setVisibility(View.GONE);
        refreshManager.setData(inquiries);
    }

}

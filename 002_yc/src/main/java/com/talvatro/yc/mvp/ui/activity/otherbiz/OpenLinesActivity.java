/*
 * Lists opened transit lines loaded by the presenter and filters them live as the user types.
 * showOpenLines stores the loaded list as the search source, inserts section headers into it and
 * fills the adapter. Each text change re-filters that source by line name, adds headers to the
 * result, replaces the adapter contents and shows the no-result tip when nothing matches. Header
 * rows are OpenLines entries of type "00", placed before the first line of each type.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerOpenLinesComponent;
import com.talvatro.yc.di.module.OpenLinesModule;
import com.talvatro.yc.mvp.contract.OpenLinesContract;
import com.talvatro.yc.mvp.model.entity.OpenLines;
import com.talvatro.yc.mvp.presenter.OpenLinesPresenter;
import com.talvatro.yc.mvp.ui.adapter.OpenLinesAdapter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类实现开通线路查询功能
 *
 */

@Route(path = "/Tft/openLines")
public class OpenLinesActivity extends BaseActivity<OpenLinesPresenter> implements OpenLinesContract.OpenLinesView {
    @BindView(R.id.irv_open_lines)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search_open_lines)
    EditText mEtSearch;
    @BindView(R.id.iv_delete_search_key)
    ImageView mIvDeleteSearch;
    @BindView(R.id.tv_no_search_result_tip)
    TextView mTvNoSearchResult;

    private List<OpenLines> openLines;
    private OpenLinesAdapter adapter;
    LoadingDialog loadingDialog;
    /**
     * Line type codes: "00" marks an inserted header row, "01" is used for subway and "02" for
     * bus, as the header labels show. These must stay final with literal values so they can serve
     * as case labels.
     */
    final String typeAll = "00";
    final String typeSubway = "01";
    final String typeBus = "02";

    private void setupSearch() {
        // textChanges also emits the current text on subscription, so the first pass filters the
        // still-empty list before any data is loaded.
        RxTextView.textChanges(mEtSearch)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle(new Function<CharSequence, SingleSource<List<OpenLines>>>() {
                    @Override
                    public SingleSource<List<OpenLines>> apply(final CharSequence s) throws Exception {
                        Logger.t("线程").d("---" + Thread.currentThread().getName());
                        // Reads the openLines field on each emission, so after showOpenLines it
                        // filters the loaded list with its header rows included; a header is kept
                        // only if its label contains the query.
                        return Observable.fromIterable(openLines)
                                .filter(new Predicate<OpenLines>() {
                                    @Override
                                    public boolean test(OpenLines openLines) throws Exception {
                                        // contains matches exactly and case-sensitively, and an
                                        // empty query matches every entry.
                                        return openLines.lineName.contains(s);
                                    }
                                }).toList();
                    }
                }).map(new Function<List<OpenLines>, List<OpenLines>>() {
            @Override
            public List<OpenLines> apply(@NonNull List<OpenLines> openLinesList) throws Exception {
                // If the result starts with a kept header of type "00", insertLineTypeHeaders
                // finds no matching case and returns without adding anything. An empty query
                // therefore shows the loaded list with its existing headers unchanged.
                insertLineTypeHeaders(openLinesList);
                return openLinesList;
            }
        })
                .subscribe(new Consumer<List<OpenLines>>() {
                    @Override
                    public void accept(List<OpenLines> openLines) throws Exception {
                        Logger.t("线程").d("---" + Thread.currentThread().getName());
                        // Replaces the adapter's data in place; the openLines here is the filtered
                        // result, not the field.
                        adapter.getData().clear();
                        adapter.getData().addAll(openLines);
                        adapter.notifyDataSetChanged();
                        mTvNoSearchResult.setVisibility(openLines.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                });
    }

    /**
     * 为每个类别添加一个标题
     *
     * @param openLinesList 线路条目
     */
    private void insertLineTypeHeaders(List<OpenLines> openLinesList) {
        if (openLinesList.size() == 0) return;
        // The first entry's type chooses the leading header. For example, types [01,01,02] become
        // [subway header,01,01,bus header,02].
        String type = openLinesList.get(0).lineType;
        OpenLines opl;
        switch (type) {
            case typeSubway:
                opl = new OpenLines("地铁", typeAll);
                openLinesList.add(0, opl);
                break;
            case typeBus:
                opl = new OpenLines("公交", typeAll);
                openLinesList.add(0, opl);
                break;
        }
        // Only the first change of type gets a header: break ends the scan after one insertion,
        // and a leading type other than "01" or "02" hits default and returns.
        for (int i = 0; i < openLinesList.size(); i++) {
            String newType = openLinesList.get(i).lineType;
            if (newType.equals(type) || newType.equals(typeAll)) continue;
            switch (type) {
                case typeSubway:
                    opl = new OpenLines("公交", typeAll);
                    openLinesList.add(i, opl);
                    break;
                case typeBus:
                    opl = new OpenLines("地铁", typeAll);
                    openLinesList.add(i, opl);
                    break;
                default:
                    return;
            }
            break;
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        openLines = new ArrayList<>();
        adapter = new OpenLinesAdapter(openLines);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_open_lines;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOpenLinesComponent.builder().appComponent(appComponent).openLinesModule(new OpenLinesModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: the adapter must exist before the search stream's first emission reads
        // adapter.getData(), and both are ready before the presenter delivers data.
        initRecyclerView();
        setupSearch();
        mPresenter.loadOpenLines();
    }

    @Override
    public void onLoadOpenLinesFailure() {

    }

    @Override
    public void showOpenLines(List<OpenLines> openLines) {
        adapter.getData().clear();
        // The loaded list becomes the search source and has headers inserted into it, so later
        // searches also see those header rows.
        this.openLines = openLines;
        insertLineTypeHeaders(openLines);
        adapter.getData().addAll(openLines);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.a(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        // Creates a new dialog on each call; hideLoading dismisses only the latest one and needs
        // showLoading to have run first.
        loadingDialog = LoadingDialog.newInstance(false);
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        if (!loadingDialog.isHidden()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick(R.id.iv_delete_search_key)
    public void onViewClicked() {
        // Clearing the text emits an empty query, which brings back the full list through the
        // search stream.
        mEtSearch.setText("");
    }
}

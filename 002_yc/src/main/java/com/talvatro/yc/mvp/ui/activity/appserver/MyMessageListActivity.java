/*
 * Shows messages in an IRecyclerView through MessageListAdapter and puts a clear action on the
 * toolbar that opens a confirmation dialog. initData wires the toolbar button, the layout manager
 * and the adapter, and registers the activity as the adapter's item-click listener. Clicks then
 * arrive in onItemClick, which casts the item to Message and forwards it to onMessageItemClick.
 * The class also implements the message view contract and the IRecyclerView refresh and load-more
 * listeners, so a presenter or the list can call those callbacks on it.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Message;
import com.talvatro.yc.mvp.presenter.MyMessagePresenter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.adapter.MessageListAdapter;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.List;

/**
 * Registers the activity with ARouter under this path, so other screens reach it by path rather
 * than by class.
 */
@Route(path = "/Tft/ycMessage")
public class MyMessageListActivity extends BaseActivity<MyMessagePresenter>
        implements AccountContract.MessageContractView, ItemClickListener, com.aspsine.irecyclerview.OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    @BindView(R.id.toolbar_more)
    TextView mToolbarMore;

    /**
     * Created in initData and null until initData has run.
     */
    private MessageListAdapter adapter;

    @Override
    public int initView(Bundle bundle) {
        // The layout must contain the iRecyclerView and toolbar_more views, because the binding
        // looks both up as required views.
        return R.layout.activity_my_message;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showRefreshingDeferred() {

    }

    @Override
    public void showEmptyMessages() {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showLoadMoreError() {

    }

    @Override
    public void showLoadMoreEnd() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onNoInternet() {

    }

    @Override
    public void onServerError() {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showMessages(List<Message> list) {

    }

    @Override
    public void appendMessages(List<Message> list) {

    }

    @Override
    public void initData(Bundle bundle) {
        setTitle("活动通知");
        mToolbarMore.setText("清除");
        mToolbarMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearConfirmDialog();
            }
        });
        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter();
        iRecyclerView.setIAdapter(adapter);
        // Item clicks from the adapter come back to this activity's onItemClick.
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(int position, Object dataObject, View view) {
        // The cast assumes the adapter passes Message objects; any other type throws
        // ClassCastException here.
        Message message = (Message) dataObject;
        onMessageItemClick(position, message, view);
    }

    public void onMessageItemClick(int position, Message message, View view) {

    }

    private void showClearConfirmDialog() {
        // Builds the dialog from two button labels and the warning text, then attaches the button
        // listener before the dialog is shown.
        ConfirmDialog3 mConfirmDialog = ConfirmDialog3.newInstance("确认删除",
                "取消",
                "将删除所有消息，删除后不能再恢复")
                .setListener(new ConfirmDialog3.ConfirmDialogListener() {
                    @Override
                    public void onLeftClick(ConfirmDialog3 dialog) {

                    }

                    @Override
                    public void onRightClick(ConfirmDialog3 dialog) {
                        // The right button closes the dialog.
                        dialog.dismiss();
                    }
                });
        mConfirmDialog.show(this.getSupportFragmentManager());

    }

}

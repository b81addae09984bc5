/*
 * Shows a scrolling convenience list in an IRecyclerView with a sticky date header above it, and
 * opens the detail route when a row is tapped. setupActivityComponent has Dagger inject the
 * presenter with this activity as its view, and initData then builds the list. A scroll listener
 * probes the rows under the header. It copies their date text into the header and pushes the
 * header up as the next section arrives. The refresh and load-more callbacks only show a short
 * toast.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerConvenienceListComponent;
import com.talvatro.yc.di.module.ConvenienceListModule;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.ConvenienceListContract;
import com.talvatro.yc.mvp.presenter.ConvenienceListPresenter;
import com.talvatro.yc.mvp.ui.adapter.ConvenienceListAdapter;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreFooterView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/Tft/convenienceList")
public class ConvenienceListActivity
        extends BaseActivity<ConvenienceListPresenter>
        implements ConvenienceListContract.ConvenienceListView {

    @BindView(R.id.irv_convenience_list)
    IRecyclerView mIrv;
    @BindView(R.id.ll_sticky_header_view)
    LinearLayout stickyHeaderView;
    @BindView(R.id.tv_query_date)
    TextView mTvQueryDate;

    private ConvenienceListAdapter listAdapter;
    private LoadMoreFooterView loadMoreFooterView;
    private View errorView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_convenience_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerConvenienceListComponent
                .builder().appComponent(appComponent)
                .convenienceListModule(new ConvenienceListModule(this))
                .build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        mIrv.setLayoutManager(new LinearLayoutManager(this));
        // The cast assumes the list's load-more footer is a LoadMoreFooterView; any other footer
        // type throws ClassCastException here.
        loadMoreFooterView = (LoadMoreFooterView) mIrv.getLoadMoreFooterView();
        // Inflated against the header container with attachToRoot false so it gets that parent's
        // layout params, then added once through addHeaderView; it starts hidden.
        errorView = LayoutInflater.from(this).inflate(R.layout.layout_loading_error, mIrv.getHeaderContainer(), false);
        errorView.setVisibility(View.GONE);
        mIrv.addHeaderView(errorView);
        // Pull-to-refresh by gesture is switched off; the refreshing state is only started from
        // code, in showRefreshing.
        mIrv.setRefreshEnabled(false);

        listAdapter = new ConvenienceListAdapter();
        mIrv.setIAdapter(listAdapter);

        // Both listeners are static methods that only show a short toast; they do not reach the
        // presenter.
        mIrv.setOnRefreshListener(ConvenienceListActivity::onRefresh);
        mIrv.setOnLoadMoreListener(ConvenienceListActivity::onLoadMore);

        // Keeps the sticky date header in sync with the list section under it
        mIrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // First probe: the row at the header's horizontal centre and 5px below the list
                // top, which is the row currently behind the header. Its content description, when
                // the adapter sets one, becomes the header's date text.
                View ccv = recyclerView.findChildViewUnder(
                        stickyHeaderView.getMeasuredWidth() / 2, 5);
                if (ccv != null && ccv.getContentDescription() != null)
                    mTvQueryDate
                            .setText(String.valueOf(ccv.getContentDescription()));

                // Second probe: the row just below the header's bottom edge (header height + 1),
                // which is the one about to slide under it.
                View view2 = recyclerView.findChildViewUnder(
                        stickyHeaderView.getMeasuredWidth() / 2,
                        stickyHeaderView.getMeasuredHeight() + 1);
                if (view2 != null && view2.getTag() != null) {
                    int tag = (Integer) view2.getTag();
                    // How far the probed row's top sits from the header's bottom edge; negative
                    // while the row overlaps the header area.
                    int dealt = view2.getTop() - stickyHeaderView.getMeasuredHeight();
                    // Only rows tagged 2 or 3 move the header; other tags and untagged rows leave
                    // its current translation as it is.
                    if (tag == 2 || tag == 3) {
                        // For a tag-2 row whose top is still below the list top, the header is
                        // shifted by dealt. For example, header height 40 and row top 25 give
                        // dealt -15, which lifts the header 15px so the row pushes it out. Once
                        // that row reaches the top, or for a tag-3 row, the header snaps back to
                        // 0.
                        if (tag == 2 && view2.getTop() > 0)
                            stickyHeaderView.setTranslationY(dealt);
                        else
                            stickyHeaderView.setTranslationY(0);
                    }
                }
            }
        });

        // Every row opens the same detail route; position, item and view are not used.
        listAdapter.setOnItemClickListener((position, item, view) -> onItemClick(position, item, view));
        // Posted so the refreshing indicator is set after the list has been laid out rather than
        // during initData.
        mIrv.post(this::showRefreshing);
    }

    private static void onItemClick(int position, Object item, View view) {
        ARouter.getInstance().build("/Tft/convenienceDetail").navigation();
    }

    private void showRefreshing() {
        mIrv.setRefreshing(true);
    }

    private static void onLoadMore() {
        TUtils.showShort("");
    }

    private static void onRefresh() {
        TUtils.showShort("");
    }

    /**
     * Presenter messages are shown as a snackbar.
     */
    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.a(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}

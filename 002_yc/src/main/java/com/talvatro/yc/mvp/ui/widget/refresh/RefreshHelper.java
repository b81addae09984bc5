/*
 * Wires an IRecyclerView to an adapter, the refresh and load-more listeners, a footer and an
 * optional state view. It then tracks the page number, whether more pages may exist, and whether a
 * refresh or a load-more is running. A load starts with refresh (page back to 1) or startLoadMore
 * (page up by one); the screen fetches that page. The result comes back through setData, addData
 * or a show method, and these end in finishAll, which stops the header and footer. The state view
 * sits in the list as a header and is only switched to a visible state when the adapter has no
 * rows.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

import android.support.v7.widget.RecyclerView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.mvp.ui.adapter.BaseItemAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;

import java.util.List;

/**
 * Runs a paged IRecyclerView list: the page to ask for next, the pull-to-refresh header, the
 * load-more footer (a DefaultLoadMoreFooterView) and a state view that takes the list's place when
 * it is empty or failed. Built with RefreshHelper.Builder.
 * <p>
 * Screens and presenters call the same steps under several names, grouped below: the page
 * (getPage/getCurrentPage/getPageIndex), the data (setData/setItems/showData/setRefreshData/
 * refreshSuccess replace it; addData/addItems/appendData/loadMoreSuccess append a page), the end of
 * a load (finishRefresh/stopRefreshing/finishLoading/stopLoading/hideLoading/stopLoadMore) and the
 * state shown (showEmpty, showError, showNetworkErrorView, ...).
 */
public class RefreshHelper {

    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    private final IRecyclerView recyclerView;
    private final BaseItemAdapter adapter;
    /**
     * Null when the builder was given none, or stateViewEnabled(false).
     */
    private final RecyclerStateView stateView;
    /**
     * Always created here, not taken from the builder, so every list gets the same footer type.
     */
    private final DefaultLoadMoreFooterView footerView;

    /**
     * Page of the request in flight or last answered; starts at FIRST_PAGE, and showLoadMoreFailed
     * never takes it below that.
     */
    private int page = FIRST_PAGE;
    /**
     * Fixed at DEFAULT_PAGE_SIZE; a returned page shorter than this is taken as the last.
     */
    private final int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * False once a page came back shorter than the page size, or the end was reported.
     */
    private boolean hasMore = true;
    /**
     * True from the list's refresh call (a pull, or refresh()) until the load ends.
     */
    private boolean refreshing;
    /**
     * True from nextPage until the page's result, failure or end arrives; it decides whether
     * showEmpty and showError act on the footer or on the whole list.
     */
    private boolean loadingMore;

    private RefreshHelper(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.adapter = builder.adapter;
        // stateViewEnabled(false) drops a given state view, so every later showState call does
        // nothing.
        this.stateView = builder.stateViewEnabled ? builder.stateView : null;

        // A vertical LinearLayoutManager is used when the builder has none.
        recyclerView.setLayoutManager(builder.layoutManager != null ? builder.layoutManager
                : new android.support.v7.widget.LinearLayoutManager(recyclerView.getContext()));
        if (adapter != null && builder.itemClickListener != null) {
            adapter.setOnItemClickListener(builder.itemClickListener);
        }
        recyclerView.setIAdapter(adapter);

        recyclerView.setRefreshEnabled(builder.refreshEnabled);
        final OnRefreshListener onRefreshListener = builder.onRefreshListener;
        // The caller's listener is wrapped so that refreshing is set, and loadingMore cleared,
        // before the caller starts fetching; finishAll later reads refreshing to know the header
        // must be stopped.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadingMore = false;
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });

        footerView = new DefaultLoadMoreFooterView(recyclerView.getContext());
        footerView.setOnRetryListener(builder.loadMoreRetryListener);
        recyclerView.setLoadMoreFooterView(footerView);
        recyclerView.setLoadMoreEnabled(builder.loadMoreEnabled);
        // Passed through as is, so the page number does not move by itself: the listener must call
        // startLoadMore or nextPage before asking for the next page.
        recyclerView.setOnLoadMoreListener(builder.onLoadMoreListener);

        if (stateView != null) {
            stateView.setOnRetryListener(builder.onRetryListener);
            // Hidden at first, then added as a list header, so it shows inside the list rather
            // than over it.
            stateView.setState(RecyclerStateView.State.CONTENT);
            recyclerView.addHeaderView(stateView);
        }
    }

    // ------------------------------------------------------------------ page

    public int getPage() {
        return page;
    }

    public int getCurrentPage() {
        return page;
    }

    public int getPageIndex() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Back to the first page, with more pages possible again.
     */
    public void resetPage() {
        page = FIRST_PAGE;
        hasMore = true;
    }

    public void prepareRefresh() {
        resetPage();
    }

    /**
     * Moves on to the next page, for a load-more request.
     */
    public void nextPage() {
        // For example, page 1 becomes 2; showLoadMoreFailed undoes this step if that page fails.
        page++;
        loadingMore = true;
    }

    /**
     * True when another page may be asked for: not at the end, not loading, and some rows shown.
     */
    public boolean canLoadMore() {
        // Needs some rows already shown, so an empty list never asks for a second page.
        return hasMore && !loadingMore && !isRefreshing() && getItemCount() > 0;
    }

    public boolean hasMore() {
        // Answers with canLoadMore, so it is also false while a load runs or when there are no
        // rows, not only at the end.
        return canLoadMore();
    }

    // ------------------------------------------------------------------ starting a load

    /**
     * Starts a refresh from the first page: shows the refresh header and calls the refresh
     * listener.
     */
    public void refresh() {
        resetPage();
        loadingMore = false;
        // A refresh already running is finished first, so the new one calls the listener again.
        refreshing = false;
        recyclerView.setRefreshing(false);
        // refreshing stays false until the list calls the wrapped refresh listener, which sets it.
        recyclerView.setRefreshing(true);
    }

    public void startRefresh() {
        refresh();
    }

    public void loadFirstPage() {
        refresh();
    }

    /**
     * Moves on to the next page and shows the footer loading.
     */
    public void startLoadMore() {
        // The page moves before the footer shows loading, so getPage already gives the page to
        // request.
        nextPage();
        footerView.setStatus(LoadMoreStatus.LOADING);
    }

    public void prepareLoadMore() {
        startLoadMore();
    }

    public void setLoadingMore() {
        startLoadMore();
    }

    // ------------------------------------------------------------------ data

    public BaseItemAdapter getAdapter() {
        return adapter;
    }

    /**
     * The adapter's own list of items.
     */
    public List getData() {
        return adapter.getData();
    }

    public List getItems() {
        return getData();
    }

    private int getItemCount() {
        // Zero when no adapter was given.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Replaces the rows with a first page: the refresh ends, and the state view shows the empty
     * message when the page has no rows.
     */
    @SuppressWarnings("unchecked")
    public void setData(List list) {
        // The rows are replaced before finishAll, so its check of the state view sees the new row
        // count.
        adapter.setData(list);
        // With a page size of 10, a first page of 10 rows allows more, while 7 rows or a null list
        // ends paging.
        hasMore = list != null && list.size() >= pageSize;
        finishAll();
        // The footer stays hidden even when hasMore is false, so a short first page shows no end
        // marker.
        footerView.setStatus(LoadMoreStatus.GONE);
        showState(getItemCount() == 0 ? RecyclerStateView.State.EMPTY : RecyclerStateView.State.CONTENT);
    }

    public void setItems(List list) {
        setData(list);
    }

    public void showData(List list) {
        setData(list);
    }

    public void setRefreshData(List list) {
        setData(list);
    }

    public void refreshSuccess(List list) {
        setData(list);
    }

    /**
     * Appends a page: the load-more ends, and a page shorter than the page size shows the end.
     */
    @SuppressWarnings("unchecked")
    public void addData(List list) {
        adapter.addData(list);
        loadingMore = false;
        finishAll();
        // With a page size of 10, a page of 4 rows sets hasMore false and shows the end marker; a
        // page of 10 leaves the footer idle for the next load.
        if (list == null || list.size() < pageSize) {
            hasMore = false;
            footerView.setStatus(LoadMoreStatus.THE_END);
        } else {
            footerView.setStatus(LoadMoreStatus.GONE);
        }
        // An empty page added to an empty list leaves the state view as it was.
        if (getItemCount() > 0) {
            showState(RecyclerStateView.State.CONTENT);
        }
    }

    public void addItems(List list) {
        addData(list);
    }

    public void appendData(List list) {
        addData(list);
    }

    public void loadMoreSuccess(List list) {
        addData(list);
    }

    /**
     * Adds one row at the end, without paging.
     */
    @SuppressWarnings("unchecked")
    public void addItem(Object item) {
        // The state view is hidden even if it showed an error or the empty message, since a row
        // was just added.
        adapter.addItem(item);
        showState(RecyclerStateView.State.CONTENT);
    }

    public void removeItem(int position) {
        // The state view is left as it is, even when this removes the last row.
        adapter.removeItem(position);
    }

    // ------------------------------------------------------------------ ending a load

    private boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Ends a refresh and a load-more; a footer still loading goes idle.
     */
    private void finishAll() {
        // With no refresh marked as running, the header is not touched.
        if (refreshing) {
            refreshing = false;
            recyclerView.setRefreshing(false);
        }
        loadingMore = false;
        // Only a loading footer is reset; ERROR and THE_END stay until a caller sets another
        // status.
        if (footerView.getStatus() == LoadMoreStatus.LOADING) {
            footerView.setStatus(LoadMoreStatus.GONE);
        }
        // A state view left showing loading is replaced by the empty message or hidden, depending
        // on the rows.
        if (stateView != null && stateView.getState() == RecyclerStateView.State.LOADING) {
            showState(getItemCount() == 0 ? RecyclerStateView.State.EMPTY : RecyclerStateView.State.CONTENT);
        }
    }

    public void finishRefresh() {
        finishAll();
    }

    public void stopRefreshing() {
        finishAll();
    }

    public void finishLoading() {
        finishAll();
    }

    public void stopLoading() {
        finishAll();
    }

    public void hideLoading() {
        finishAll();
    }

    public void stopLoadMore() {
        finishAll();
    }

    // ------------------------------------------------------------------ states

    private void showState(RecyclerStateView.State state) {
        if (stateView != null) {
            stateView.setState(state);
        }
    }

    /**
     * Shows loading: the footer while a page is being added, otherwise the state view while the
     * list is still empty (a running refresh already shows its header).
     */
    public void showLoading() {
        // loadingMore is checked first, so after startLoadMore this shows the footer even if the
        // list is empty.
        if (loadingMore) {
            footerView.setStatus(LoadMoreStatus.LOADING);
        } else if (!isRefreshing() && getItemCount() == 0) {
            showState(RecyclerStateView.State.LOADING);
        }
    }

    public void showRefreshLoading() {
        showLoading();
    }

    public void showLoadMore() {
        // Unlike startLoadMore, this changes neither the page nor loadingMore.
        footerView.setStatus(LoadMoreStatus.LOADING);
    }

    public void showLoadMoreLoading() {
        showLoadMore();
    }

    public void showContent() {
        // The state view is hidden even when there are no rows.
        finishAll();
        showState(RecyclerStateView.State.CONTENT);
    }

    /**
     * No rows: after a refresh the list is emptied and the state view shows the empty message;
     * during a load-more it means there are no more pages.
     */
    public void showEmpty() {
        // An empty result for a next page means the list has ended, not that it is empty, so the
        // rows stay.
        if (loadingMore) {
            showNoMore();
            return;
        }
        finishAll();
        hasMore = false;
        if (getItemCount() > 0) {
            // Rows left from an earlier load are cleared so the empty message is not shown
            // together with them.
            adapter.clear();
        }
        footerView.setStatus(LoadMoreStatus.GONE);
        showState(RecyclerStateView.State.EMPTY);
    }

    public void showEmptyState() {
        showEmpty();
    }

    public void refreshNoData() {
        showEmpty();
    }

    /**
     * The state view's empty message with its retry tap, whatever went wrong.
     */
    public void showState() {
        finishAll();
        // With rows present, the list keeps them and no state message appears.
        if (getItemCount() == 0) {
            showState(RecyclerStateView.State.EMPTY);
        }
    }

    /**
     * A failed load: a load-more shows the footer's retry and goes back a page; a refresh shows the
     * state view's retry when there are no rows to keep showing.
     */
    public void showError() {
        if (loadingMore) {
            showLoadMoreFailed();
            return;
        }
        finishAll();
        // A failed refresh over existing rows keeps them and shows nothing; the retry message
        // appears only on an empty list.
        if (getItemCount() == 0) {
            showState(RecyclerStateView.State.ERROR);
        }
    }

    public void showRetry() {
        showError();
    }

    public void showFailedView() {
        showError();
    }

    public void refreshErrorServer() {
        showError();
    }

    public void showNetworkErrorView() {
        if (loadingMore) {
            showLoadMoreFailed();
            return;
        }
        finishAll();
        // Same as showError, but the state view shows the offline message.
        if (getItemCount() == 0) {
            showState(RecyclerStateView.State.NO_INTERNET);
        }
    }

    public void refreshErrorInternet() {
        showNetworkErrorView();
    }

    /**
     * The page that failed is asked for again on retry, so the page goes back by one.
     */
    public void showLoadMoreFailed() {
        // Trace: page 3 was requested after nextPage and failed, so page becomes 2 and the next
        // startLoadMore asks for 3 again; the page check keeps it at FIRST_PAGE or above.
        if (loadingMore && page > FIRST_PAGE) {
            page--;
        }
        // finishAll is not called here, so a refresh header still showing is left as is.
        loadingMore = false;
        footerView.setStatus(LoadMoreStatus.ERROR);
    }

    public void loadMoreFail() {
        showLoadMoreFailed();
    }

    /**
     * The last page has been shown.
     */
    public void showNoMore() {
        // loadingMore and hasMore are cleared before finishAll, and the end marker is set after
        // it, so finishAll cannot turn the footer back to idle.
        loadingMore = false;
        hasMore = false;
        finishAll();
        footerView.setStatus(LoadMoreStatus.THE_END);
    }

    public void showNoMoreData() {
        showNoMore();
    }

    public void loadMoreEnd() {
        showNoMore();
    }

    /**
     * Builds a RefreshHelper; the setters come under two or three names each.
     */
    public static class Builder {
        /**
         * Required: build throws IllegalStateException without it.
         */
        private IRecyclerView recyclerView;
        private RecyclerView.LayoutManager layoutManager;
        private BaseItemAdapter adapter;
        private RecyclerStateView stateView;
        /**
         * True by default, so a given state view is used unless this is turned off.
         */
        private boolean stateViewEnabled = true;
        private boolean refreshEnabled = true;
        private boolean loadMoreEnabled = true;
        private OnRefreshListener onRefreshListener;
        private OnLoadMoreListener onLoadMoreListener;
        private OnRetryListener onRetryListener;
        /**
         * Goes to the footer, separate from onRetryListener, which goes to the state view.
         */
        private LoadMoreListener loadMoreRetryListener;
        private ItemClickListener itemClickListener;

        public Builder recyclerView(IRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder setRecyclerView(IRecyclerView recyclerView) {
            return recyclerView(recyclerView);
        }

        public Builder layoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            return layoutManager(layoutManager);
        }

        public Builder adapter(BaseItemAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setAdapter(BaseItemAdapter adapter) {
            return adapter(adapter);
        }

        /**
         * The view shown in the list's place while it is empty, loading or failed.
         */
        public Builder stateView(RecyclerStateView stateView) {
            this.stateView = stateView;
            return this;
        }

        public Builder emptyView(RecyclerStateView stateView) {
            return stateView(stateView);
        }

        public Builder setEmptyView(RecyclerStateView stateView) {
            return stateView(stateView);
        }

        public Builder setEmptyDataView(RecyclerStateView stateView) {
            return stateView(stateView);
        }

        public Builder stateViewEnabled(boolean enabled) {
            this.stateViewEnabled = enabled;
            return this;
        }

        public Builder refreshEnabled(boolean enabled) {
            this.refreshEnabled = enabled;
            return this;
        }

        public Builder loadMoreEnabled(boolean enabled) {
            this.loadMoreEnabled = enabled;
            return this;
        }

        public Builder onRefreshListener(OnRefreshListener listener) {
            this.onRefreshListener = listener;
            return this;
        }

        public Builder setOnRefreshListener(OnRefreshListener listener) {
            return onRefreshListener(listener);
        }

        public Builder onLoadMoreListener(OnLoadMoreListener listener) {
            this.onLoadMoreListener = listener;
            return this;
        }

        public Builder setOnLoadMoreListener(OnLoadMoreListener listener) {
            return onLoadMoreListener(listener);
        }

        /**
         * Told when the state view is tapped while it shows an empty or failed list.
         */
        public Builder onRetryListener(OnRetryListener listener) {
            this.onRetryListener = listener;
            return this;
        }

        public Builder setOnRetryListener(OnRetryListener listener) {
            return onRetryListener(listener);
        }

        public Builder retryListener(OnRetryListener listener) {
            return onRetryListener(listener);
        }

        /**
         * Told when the load-more footer is tapped after a failed page.
         */
        public Builder loadMoreRetryListener(LoadMoreListener listener) {
            this.loadMoreRetryListener = listener;
            return this;
        }

        public Builder setOnLoadMoreRetryListener(LoadMoreListener listener) {
            return loadMoreRetryListener(listener);
        }

        public Builder itemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(ItemClickListener listener) {
            return itemClickListener(listener);
        }

        public Builder setItemClickListener(ItemClickListener listener) {
            return itemClickListener(listener);
        }

        public RefreshHelper build() {
            if (recyclerView == null) {
                throw new IllegalStateException("RefreshHelper needs a recyclerView");
            }
            return new RefreshHelper(this);
        }
    }
}

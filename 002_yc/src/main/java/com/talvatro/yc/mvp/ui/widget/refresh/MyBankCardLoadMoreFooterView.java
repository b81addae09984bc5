/*
 * A load-more footer inflated from its own layout, which also contains an add-bank-card view. It
 * keeps a private Status and shows the loading, error or end view to match it. setStatus stores
 * the value and reapplies visibility right away. canLoadMore reports whether another page load may
 * start. Tapping the error view notifies the registered retry listener with this footer.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talvatro.yc.R;

/**
 * 上拉加载更多，银行卡
 */

public class MyBankCardLoadMoreFooterView extends FrameLayout {

    /**
     * Starts as GONE, set by the constructor after the child views are resolved.
     */
    private Status status;
    private OnRetryListener retryListener;

    private View loadingView;
    private View errorView;
    private View theEndView;
    /**
     * Looked up in the constructor. updateViewVisibility does not change it, so it keeps the
     * visibility it has in the layout.
     */
    private View addBankCardView;

    public MyBankCardLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public MyBankCardLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBankCardLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_my_bc_irecyclerview_load_more_footer_view, this, true);
        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        theEndView = findViewById(R.id.theEndView);
        addBankCardView = findViewById(R.id.addBankCardView);
        // A tap on the error view is ignored until setOnRetryListener has been called.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry(MyBankCardLoadMoreFooterView.this);
                }
            }
        });
        setStatus(Status.GONE);
    }

    private void updateViewVisibility() {
        // THE_END shows theEndView and returns before the last line. GONE, LOADING and ERROR
        // break, and theEndView is then hidden.
        switch (status) {
            case GONE:
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                break;
            case LOADING:
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
            case ERROR:
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
            case THE_END:
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                theEndView.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        theEndView.setVisibility(View.GONE);
    }

    /**
     * True only for GONE or ERROR. While LOADING it prevents a second request, and after THE_END
     * it stops further paging.
     */
    public boolean canLoadMore() {
        return (status == Status.GONE || status == Status.ERROR);
    }

    public interface OnRetryListener {
        void onRetry(MyBankCardLoadMoreFooterView view);
    }

    public enum Status {
        GONE,
        LOADING,
        ERROR,
        THE_END
    }

    public Status getStatus() {
        return status;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    /**
     * Visibility is recomputed on every call, even when the status is the same as before.
     */
    public void setStatus(Status status) {
        this.status = status;
        updateViewVisibility();
    }

}

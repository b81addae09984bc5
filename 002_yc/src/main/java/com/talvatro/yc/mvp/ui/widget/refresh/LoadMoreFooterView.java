/*
 * A standalone load-more footer that keeps its own Status and shows the loading, error or end view
 * to match it. setStatus stores the new value and immediately reapplies visibility, so the views
 * always reflect the last status set. canLoadMore lets a caller decide whether to start another
 * page load. A retry is only ever started from a tap on the error view, which notifies the
 * registered OnRetryListener.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talvatro.yc.R;

/**
 * 上拉加载更多的view
 */

public class LoadMoreFooterView extends FrameLayout {

    /**
     * Null until the constructor calls setStatus(GONE), which runs after the child views are
     * found, so updateViewVisibility never sees null child views.
     */
    private Status status;
    private OnRetryListener retryListener;

    private View loadingView;
    private View errorView;
    private View theEndView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer_view, this, true);
        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        theEndView = findViewById(R.id.theEndView);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry(LoadMoreFooterView.this);
                }
            }
        });
        setStatus(Status.GONE);
    }

    private void updateViewVisibility() {
        // THE_END returns early so theEndView stays shown. The other three cases break out of the
        // switch and then hide theEndView on the last line.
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
     * GONE and ERROR allow a load. LOADING blocks a duplicate request, and THE_END blocks loading
     * after the last page.
     */
    public boolean canLoadMore() {
        return (status == Status.GONE || status == Status.ERROR);
    }

    public interface OnRetryListener {
        void onRetry(LoadMoreFooterView view);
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
     * The views change on every call, even when the status is unchanged.
     */
    public void setStatus(Status status) {
        this.status = status;
        updateViewVisibility();
    }

}

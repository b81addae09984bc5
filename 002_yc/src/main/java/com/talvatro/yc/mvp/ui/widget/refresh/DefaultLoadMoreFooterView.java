/*
 * A load-more footer that inflates loading, error and end views and shows the one matching the
 * status field inherited from LoadMoreEvent. updateViewVisibility overrides the base hook and maps
 * each status to visibility. Tapping the error view hands this footer to retryListener, if one is
 * set. The three-argument constructor sets the GONE status only after the child views are looked
 * up, because updateViewVisibility dereferences them.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.talvatro.yc.R;

/**
 * 默认加载更多
 */

public class DefaultLoadMoreFooterView extends LoadMoreEvent {
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DefaultLoadMoreFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Package-private references to children of the inflated layout, found by id in the
     * three-argument constructor.
     */
    View loadingView;
    View errorView;
    View theEndView;

    public DefaultLoadMoreFooterView(@NonNull Context context) {
        this(context, null);
    }

    public DefaultLoadMoreFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultLoadMoreFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer_view, this, true);
        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        theEndView = findViewById(R.id.theEndView);
        // Clicks on the error view do nothing while no retry listener is registered.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry(DefaultLoadMoreFooterView.this);
                }
            }
        });
        setStatus(LoadMoreStatus.GONE);
    }

    @Override
    protected void updateViewVisibility() {
        // Only THE_END returns before the final line, which keeps theEndView visible. GONE,
        // LOADING and ERROR break out of the switch, and the line after it hides theEndView.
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
                // Logs the unexpected status and leaves every child's visibility as it was.
                com.orhanobut.logger.Logger.e("====>>LoadMoreView status is default");
                return;
        }
        theEndView.setVisibility(View.GONE);
    }
}

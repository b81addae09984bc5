/*
 * A pull-to-refresh header that shows an arrow, a progress bar or a success icon, plus a status
 * text, depending on the refresh phase. onMove records the trigger height, and onPullProgress
 * compares the current pull height against it to decide between the pull and release texts. When
 * the height crosses the trigger, onPullProgress rotates the arrow up or down, and arrowFlipped
 * makes that happen once per crossing. showLoading, showComplete and reset set the final states
 * directly. showComplete and reset also clear arrowFlipped, so the next pull starts from the
 * unrotated arrow.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvatro.yc.R;

/**
 * 自定义刷新头部View
 */
public class DefaultIRVRefreshHeaderView extends RefreshHeaderView {

    private ImageView arrowView;
    private ImageView successView;
    private ProgressBar progressBar;
    private TextView refreshText;
    /**
     * Tracks whether the up-rotation has been applied, so each move event does not restart an
     * animation. A crossing in either direction triggers exactly one animation.
     */
    private boolean arrowFlipped = false;
    /**
     * Copied from triggerHeight in onMove. Until onMove runs it is 0, so any positive pull height
     * reads as past the trigger.
     */
    private int refreshHeight;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    public DefaultIRVRefreshHeaderView(Context context) {
        this(context, null);
    }

    public DefaultIRVRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultIRVRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View parentView = inflate(context, R.layout.layout_irecyclerview_classic_refresh_header_view, this);
        refreshText = (TextView) parentView.findViewById(R.id.tvRefresh);
        arrowView = (ImageView) parentView.findViewById(R.id.ivArrow);
        successView = (ImageView) parentView.findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) parentView.findViewById(R.id.progressbar);

        rotateUpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    @Override
    public void showLoading() {
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        refreshText.setText("加载中...");
    }

    @Override
    public void onMove(boolean up, int triggerHeight, int currentHeight) {
        // Kept so that onPullProgress, which receives no trigger height, can compare against it.
        refreshHeight = triggerHeight;
        progressBar.setIndeterminate(false);
    }

    @Override
    public void onPullProgress(boolean release, boolean refreshing, int currentHeight) {
        // After release, the header stays in whatever state showLoading or showComplete sets,
        // rather than being redrawn as a pull.
        if (release) {
            return;
        }
        arrowView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        successView.setVisibility(GONE);
        // With a trigger of 100, a height of 100 still shows the pull text. A height of 101 shows
        // the release text and rotates the arrow up once.
        if (currentHeight <= refreshHeight) {
            if (arrowFlipped) {
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateDownAnimation);
                arrowFlipped = false;
            }
            refreshText.setText("下拉刷新");
        } else {
            refreshText.setText("释放刷新");
            if (!arrowFlipped) {
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateUpAnimation);
                arrowFlipped = true;
            }
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void showComplete() {
        // Reset here so the next pull does not start a down-rotation from a stale flipped state.
        arrowFlipped = false;
        successView.setVisibility(VISIBLE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        refreshText.setText("加载完成");
    }

    @Override
    public void reset() {
        arrowFlipped = false;
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }
}

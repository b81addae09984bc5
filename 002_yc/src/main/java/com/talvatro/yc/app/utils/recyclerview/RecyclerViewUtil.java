/*
 * Shows one of three full-width header views above an IRecyclerView's rows: no data, no internet,
 * or server error. setHeaderView is the single entry point. It builds the chosen view on first
 * use, adds it to the list's header container, and switches the other two to GONE. After that,
 * every header view stays in the container and only its visibility changes. The tip text, picture
 * and refresh listener are held in fields, so they can be set before or after a view exists.
 * setDragEnable is separate: it works on any RecyclerView handed in and reorders the adapter's
 * items.
 */
package com.talvatro.yc.app.utils.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.adapter.PaymentChannelAdapter;

import java.util.Collections;

/**
 * Shows one of three header views at the top of an IRecyclerView's list: no data (an optional
 * picture and the tip given), no internet, or a server error. The last two have a refresh button
 * that calls the click listener given. Each view is made the first time it is shown and then
 * kept in the list's header container. It also makes a list's rows draggable.
 */
public class RecyclerViewUtil {

    /**
     * Picks which header setHeaderView shows; anything other than NO_DATA or NO_INTERNET falls
     * through to the server-error view.
     */
    public enum HeaderType {
        NO_DATA,
        NO_INTERNET,
        SERVER_ERROR
    }

    /**
     * Stays null when the no-argument constructor is used, and then setHeaderView returns without
     * doing anything.
     */
    private IRecyclerView recyclerView;
    private String noDataTip;
    private View.OnClickListener refreshListener;
    /**
     * Zero means no picture: the no-data image view is hidden rather than left blank.
     */
    @DrawableRes
    private int noDataResId = 0;

    /**
     * These stay null until their header is first shown; once built, each is kept and reused
     * instead of added to the list again.
     */
    private View noDataView;
    private TextView noDataTipView;
    private ImageView noDataImageView;
    private View noInternetView;
    private View serverErrorView;

    public RecyclerViewUtil() {
    }

    /**
     * @param noDataTip       text of the no-data view
     * @param refreshListener called by the refresh button of the no-internet and server-error
     *                        views
     */
    public RecyclerViewUtil(IRecyclerView recyclerView, String noDataTip, View.OnClickListener refreshListener) {
        this.recyclerView = recyclerView;
        this.noDataTip = noDataTip;
        this.refreshListener = refreshListener;
    }

    /**
     * Picture shown above the no-data tip.
     */
    public void setNoDataResId(@DrawableRes int resId) {
        // Before the no-data view exists, the value is only stored; getNoDataView applies it when
        // it builds the view.
        this.noDataResId = resId;
        if (noDataImageView != null) {
            updateNoDataImage();
        }
    }

    public void setNoDataTip(String tip) {
        this.noDataTip = tip;
        // As with the picture, a tip set before the view exists is read from the field when the
        // view is built.
        if (noDataTipView != null) {
            noDataTipView.setText(tip);
        }
    }

    /**
     * Shows the header view of the type given and hides the other two.
     */
    public void setHeaderView(HeaderType type) {
        // Also keeps the lazy builders below from calling getContext on a null list.
        if (recyclerView == null) {
            return;
        }
        View shown;
        switch (type) {
            case NO_DATA:
                shown = getNoDataView();
                break;
            case NO_INTERNET:
                shown = getNoInternetView();
                break;
            case SERVER_ERROR:
            default:
                shown = getServerErrorView();
                break;
        }
        // Runs after the chosen view is fetched, so a view that was just created starts hidden
        // along with the others and is then the only one made visible.
        hideAllHeaderView();
        shown.setVisibility(View.VISIBLE);
    }

    public void hideAllHeaderView() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (noInternetView != null) {
            noInternetView.setVisibility(View.GONE);
        }
        if (serverErrorView != null) {
            serverErrorView.setVisibility(View.GONE);
        }
    }

    private View getNoDataView() {
        if (noDataView == null) {
            Context context = recyclerView.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            // 48 dp is 96 px on a display of density 2.0; the same padding goes above and below.
            int padding = dp(context, 48);
            layout.setPadding(0, padding, 0, padding);

            noDataImageView = new ImageView(context);
            layout.addView(noDataImageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Must come after noDataImageView is assigned, because updateNoDataImage uses it
            // without a null check.
            updateNoDataImage();

            noDataTipView = new TextView(context);
            noDataTipView.setGravity(Gravity.CENTER);
            noDataTipView.setTextColor(Color.parseColor("#999999"));
            noDataTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            noDataTipView.setPadding(0, dp(context, 12), 0, 0);
            noDataTipView.setText(noDataTip);
            layout.addView(noDataTipView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            noDataView = layout;
            // Added only on the first call; later calls take the cached view, so the list never
            // holds two no-data headers.
            recyclerView.addHeaderView(noDataView);
        }
        return noDataView;
    }

    private void updateNoDataImage() {
        // For example, setNoDataResId(0) after a picture was shown hides the image and keeps the
        // tip in place.
        if (noDataResId != 0) {
            noDataImageView.setImageResource(noDataResId);
            noDataImageView.setVisibility(View.VISIBLE);
        } else {
            noDataImageView.setVisibility(View.GONE);
        }
    }

    private View getNoInternetView() {
        if (noInternetView == null) {
            noInternetView = inflateWithRefresh(R.layout.layout_rv_no_internet);
        }
        return noInternetView;
    }

    private View getServerErrorView() {
        if (serverErrorView == null) {
            serverErrorView = inflateWithRefresh(R.layout.layout_rv_server_error);
        }
        return serverErrorView;
    }

    private View inflateWithRefresh(int layoutId) {
        // Inflating against the header container gives the root the right layout params, and
        // attach is false because addHeaderView adds the view itself.
        View view = LayoutInflater.from(recyclerView.getContext())
                .inflate(layoutId, recyclerView.getHeaderContainer(), false);
        View refresh = view.findViewById(R.id.tv_refresh);
        // A layout without tv_refresh still works as a header but offers no way to refresh.
        if (refresh != null) {
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header goes away before the reload that may show it again.
                    hideAllHeaderView();
                    // With no listener, a tap only hides the headers.
                    if (refreshListener != null) {
                        refreshListener.onClick(v);
                    }
                }
            });
        }
        recyclerView.addHeaderView(view);
        return view;
    }

    /**
     * Lets the user drag the list's rows (a long press, then up or down) to reorder the adapter's
     * items; the items keep the new order.
     */
    public void setDragEnable(RecyclerView recyclerView, final PaymentChannelAdapter adapter) {
        // Rows can be dragged up or down only; the zero turns off swiping, which is why onSwiped
        // is empty.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // onMove is called for each step of a drag, so a row dragged from 2 to 4 swaps 2↔3
                // and then 3↔4, and the new order stays.
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                Collections.swap(adapter.a(), fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true tells ItemTouchHelper that the move was applied, so it keeps the
                // dragged row under the finger.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }

    private static int dp(Context context, int dp) {
        // The fraction is dropped by the int cast: 12 dp at density 2.625 is 31.5, which becomes
        // 31 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}

/*
 * Shows one bus line's details, its stations and the nearest approaching buses, and keeps bus
 * positions fresh by polling. initData reads the chosen line, stop and direction from the intent,
 * builds the station list and asks the presenter for the line detail. The presenter answers
 * through the show* callbacks. showStations and showOnlineBuses each restart a 10 second timer
 * whose tick calls requestBusLine, so every delivered result schedules the next reload. onPause
 * cancels the timer and onResume restarts it once stations have loaded, while station taps and the
 * toolbar button change the shared stop and direction fields before the next request.
 */
package com.talvatro.yc.mvp.ui.activity.businq;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerBusComponent;
import com.talvatro.yc.di.module.BusModule;
import com.talvatro.yc.mvp.contract.BusContract;
import com.talvatro.yc.mvp.model.entity.OnlineBus;
import com.talvatro.yc.mvp.model.entity.businquiries.BusLineBean;
import com.talvatro.yc.mvp.model.entity.businquiries.BusLineDetail;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStation;
import com.talvatro.yc.mvp.model.entity.businquiries.NearlyBus;
import com.talvatro.yc.mvp.presenter.BusPresenter;
import com.talvatro.yc.mvp.ui.activity.AppBaseActivity;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.adapter.StationAdapter;
import com.talvatro.yc.mvp.ui.widget.refresh.EmptyDataView;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * BusLinesActivity navigates here by this path, passing the selected BusLineBean under
 * "key_bus_bus_line_data".
 */
@Route(path = "/Tft/busLineDetail")
public class BusLineDetailActivity extends AppBaseActivity<BusPresenter> implements BusContract.BusLineDetailView {

    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    /**
     * Toolbar button whose click calls reverseDirection; it is hidden whenever the current stop's
     * opposite stop number is "0".
     */
    @BindView(R.id.toolbar_more)
    TextView mTvMore;
    @BindView(R.id.tv_bus_line_detail_direction)
    TextView mTvBusLineDetailDirection;
    @BindView(R.id.tv_bus_line_detail_first_time)
    TextView mTvBusLineDetailFirstTime;
    @BindView(R.id.tv_bus_line_detail_last_time)
    TextView mTvBusLineDetailLastTime;
    @BindView(R.id.tv_bus_line_detail_price)
    TextView mTvBusLineDetailPrice;
    /**
     * The left and right groups describe the first and second nearest bus; showBusInfo fills each
     * group's stops-left, time and distance texts.
     */
    @BindView(R.id.tv_bus_line_detail_leave_stations_left)
    TextView mTvBusLineDetailLeaveStationsLeft;
    @BindView(R.id.tv_bus_line_detail_leave_time_left)
    TextView mTvBusLineDetailLeaveTimeLeft;
    @BindView(R.id.tv_bus_line_detail_leave_distance_left)
    TextView mTvBusLineDetailLeaveDistanceLeft;
    @BindView(R.id.tv_bus_line_detail_leave_stations_right)
    TextView mTvBusLineDetailLeaveStationsRight;
    @BindView(R.id.tv_bus_line_detail_leave_time_right)
    TextView mTvBusLineDetailLeaveTimeRight;
    @BindView(R.id.tv_bus_line_detail_leave_distance_right)
    TextView mTvBusLineDetailLeaveDistanceRight;
    @BindView(R.id.irv_bus_line_detail_stations)
    IRecyclerView mIRVBusStations;
    @BindView(R.id.tv_bus_line_detail_refresh)
    TextView mTvBusLineDetailRefresh;
    @BindView(R.id.tv_bus_line_detail_reverse)
    TextView mTvBusLineDetailReverse;
    @BindView(R.id.tv_bus_line_detail_divider_right)
    TextView mTvDividerRight;
    @BindView(R.id.tv_bus_line_detail_divider_left)
    TextView mTvDividerLeft;
    /**
     * Panels switched by showCarStatus: one per nearby bus, plus a no-bus panel that carries an
     * error message.
     */
    @BindView(R.id.ll_second_bus)
    LinearLayout mLlSecondBus;
    @BindView(R.id.ll_first_bus)
    LinearLayout mLlFirstBus;
    @BindView(R.id.ll_no_bus)
    LinearLayout mLlNoBus;
    @BindView(R.id.tv_no_near_bus)
    TextView mTvNoNearBus;
    /**
     * Each presenter call takes its line, direction and stop from these fields, so changing them
     * changes what the next timer tick asks for.
     */
    private String busLineNo;
    /**
     * Sentinel value: if it still holds this text after the intent is read, initData stops before
     * any request is made.
     */
    private String direction = "bus line default direction";
    private String currentStopNo;
    /**
     * Stop number for the current stop on the other direction; "0" means none. reverseDirection
     * swaps it with currentStopNo.
     */
    private String oppositeStopNo;
    private RefreshHelper refreshBuilder;
    private StationAdapter stationAdapter;
    /**
     * Set once showStations has run and never cleared in this class; it guards the timer restart
     * in onResume and the reload in requestBusLine.
     */
    private boolean dataLoaded;
    /**
     * Handle of the pending refresh timer, stored in onSubscribe; cancelTimer disposes it but
     * keeps the reference.
     */
    private Disposable timerDisposable;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bus_line_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the bus component with this activity passed to BusModule as the view, then
        // injects this activity's dependencies.
        DaggerBusComponent.builder()
                .appComponent(appComponent)
                .busModule(new BusModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without extras nothing is set up: no list, no adapter and no request.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        BusLineBean busLineBean = (BusLineBean) bundle.getSerializable("key_bus_bus_line_data");
        if (busLineBean != null) {
            currentStopNo = busLineBean.getNowStationNo();
            busLineNo = busLineBean.getLineNo();
            direction = busLineBean.getUpdown();
            oppositeStopNo = busLineBean.getOppositeStaNo();
            // A stop with no opposite stop reports "0", and then the button that calls
            // reverseDirection is hidden.
            if (TextUtils.equals(oppositeStopNo, "0")) {
                hideMoreButton();
            } else {
                showMoreButton();
            }
            String lineName = busLineBean.getLineName();
            if (!TextUtils.isEmpty(lineName)) {
                mTvTitle.setText(lineName);
            }
        }
        // Both checks return before the list is built, so a missing line number, or a direction
        // left at the sentinel, leaves the screen empty.
        if (TextUtils.isEmpty(busLineNo)) {
            Logger.e("====>> nearby bus line no is null");
            return;
        }
        if (TextUtils.equals(direction, "bus line default direction")) {
            Logger.e("====>> near by bus line direction no value");
            return;
        }
        Logger.d("====>> mCurrentBusStopNO is:" + currentStopNo);
        Logger.d("====>> mBusLineNO is:" + busLineNo);
        Logger.d("====>> mDirection is:" + direction);
        // An empty-data view with a fixed message is handed to the list helper together with the
        // adapter, layout manager and click listener.
        refreshBuilder = new RefreshHelper.Builder()
                .setRecyclerView(mIRVBusStations)
                .setLayoutManager(new LinearLayoutManager(this))
                .setEmptyView(new EmptyDataView(this).setEmptyText("查询无数据"))
                .setAdapter(new StationAdapter())
                .setOnItemClickListener(new ItemClickListener<BusStation>() {
                    // A tapped station supplies the new stop number, opposite stop and direction.
                    // Only the online buses are then reloaded, not the line detail or the station
                    // list. The timer is cancelled first so a pending tick does not fire a second
                    // request alongside this one.
                    public void onStationClick(int position, BusStation data, View view) {
                        Logger.d("====>>updown:+" + data.getUpdown() + "==>stationNo:" + data.getStationNo() + "==>getOppositeStaNo" + data.getOppositeStaNo());
                        stationAdapter.setCurrentStationNo(data.getStationNo());
                        BusLineDetailActivity.this.currentStopNo = data.getStationNo();
                        oppositeStopNo = data.getOppositeStaNo();
                        if (TextUtils.equals(oppositeStopNo, "0")) {
                            hideMoreButton();
                        } else {
                            showMoreButton();
                        }
                        BusLineDetailActivity.this.direction = data.getUpdown();
                        cancelTimer();
                        mPresenter.loadOnlineBuses(busLineNo, direction, currentStopNo);
                    }

                    @Override
                    public void onItemClick(int position, BusStation data, View view) {
                        // The listener calls onItemClick, and onStationClick holds the work.
                        onStationClick(position, data, view);
                    }
                })
                .build();
        // Casts the helper's adapter back to StationAdapter so the show methods and the click
        // handler can pass data to it; the click handler reads this field only on a click, after
        // it has been assigned.
        stationAdapter = (StationAdapter) refreshBuilder.getAdapter();
        stationAdapter.setCurrentStationNo(currentStopNo);
        // Only the line detail is requested here; the station list and the polling timer start
        // when showStations is called.
        mPresenter.loadLineDetail(busLineNo, direction, currentStopNo);
    }

    private void hideMoreButton() {
        mTvMore.setVisibility(View.GONE);
    }

    private void showMoreButton() {
        mTvMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCarStatus(String errMessage, NearlyBus first, NearlyBus second) {
        // A non-empty error takes precedence: the no-bus panel shows the message and both bus
        // panels are hidden, whatever first and second hold.
        if (!TextUtils.isEmpty(errMessage)) {
            mLlNoBus.setVisibility(View.VISIBLE);
            mLlFirstBus.setVisibility(View.GONE);
            mLlSecondBus.setVisibility(View.GONE);
            mTvNoNearBus.setText(errMessage);
            return;
        }
        mLlNoBus.setVisibility(View.GONE);
        // Otherwise each bus panel is shown only for a non-null bus; showFirstCar and
        // showSecondCar fill the text inside.
        if (first != null) {
            mLlFirstBus.setVisibility(View.VISIBLE);
        } else {
            mLlFirstBus.setVisibility(View.GONE);
        }
        if (second != null) {
            mLlSecondBus.setVisibility(View.VISIBLE);
        } else {
            mLlSecondBus.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLineDetail(BusLineDetail busLineDetail) {
        // Each field is written only when non-empty, so an empty value keeps the text the view
        // already had, for example from the previous direction before a reverse.
        String direction = busLineDetail.getDirection();
        if (!TextUtils.isEmpty(direction)) {
            mTvBusLineDetailDirection.setText(direction);
        }
        String startTime = busLineDetail.getStartTime();
        if (!TextUtils.isEmpty(startTime)) {
            mTvBusLineDetailFirstTime.setText(startTime);
        }
        String endTime = busLineDetail.getEndTime();
        if (!TextUtils.isEmpty(endTime)) {
            mTvBusLineDetailLastTime.setText(endTime);
        }
        String price = busLineDetail.getPrice();
        if (!TextUtils.isEmpty(price)) {
            // The price is inserted into the bus_line_detail_price format string.
            mTvBusLineDetailPrice.setText(String.format(getResources().getString(R.string.bus_line_detail_price), price));
        }
    }

    @Override
    public void showStations(List<BusStation> stations, List<OnlineBus> onlineBuses) {
        // Online buses go to the adapter first, then setData supplies the stations; after that the
        // timer starts, and dataLoaded allows resume restarts and reloads.
        stationAdapter.setOnlineBuses(onlineBuses);
        refreshBuilder.setData(stations);
        dataLoaded = true;
        startRefreshTimer();
    }

    private void updateOnlineBuses(List<OnlineBus> onlineBuses) {
        stationAdapter.setOnlineBuses(onlineBuses);
        // Redraws the whole list, because the adapter is not told which stations changed.
        stationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOnlineBuses(List<OnlineBus> onlineBuses) {
        updateOnlineBuses(onlineBuses);
        // Restarting here makes each bus update schedule the next one 10 seconds later.
        startRefreshTimer();
    }

    @Override
    public void showSecondCar(NearlyBus nearlyBus) {
        // A null bus returns at once and leaves the right-hand texts unchanged.
        if (nearlyBus == null) {
            return;
        }
        if (mTvDividerRight.getVisibility() == View.GONE) {
            mTvDividerRight.setVisibility(View.VISIBLE);
        }
        showBusInfo(nearlyBus, mTvBusLineDetailLeaveDistanceRight, mTvBusLineDetailLeaveStationsRight, mTvBusLineDetailLeaveTimeRight, mTvDividerRight);
    }

    @Override
    public void showFirstCar(NearlyBus nearlyBus) {
        // A null bus returns at once and leaves the left-hand texts unchanged.
        if (nearlyBus == null) return;
        if (mTvDividerLeft.getVisibility() == View.GONE) {
            mTvDividerLeft.setVisibility(View.VISIBLE);
        }
        showBusInfo(nearlyBus, mTvBusLineDetailLeaveDistanceLeft, mTvBusLineDetailLeaveStationsLeft, mTvBusLineDetailLeaveTimeLeft, mTvDividerLeft);
    }

    /**
     * Fills one bus group. Every part is made visible first, because a previous bus with interval
     * 0 may have hidden the distance, time and divider.
     */
    private void showBusInfo(final NearlyBus nearlyBus, final TextView distance, final TextView leaveStation, final TextView leaveTime, final TextView divider) {
        if (divider.getVisibility() == View.GONE) {
            divider.setVisibility(View.VISIBLE);
        }
        if (distance.getVisibility() == View.GONE) {
            distance.setVisibility(View.VISIBLE);
        }
        if (leaveTime.getVisibility() == View.GONE) {
            leaveTime.setVisibility(View.VISIBLE);
        }
        int distanceValue = nearlyBus.getDistance();
        int interval = nearlyBus.getInterval();
        // Interval 0 counts as arriving: distance, time and divider are hidden, and the stops text
        // is set to a fixed label.
        if (interval == 0) {
            distance.setVisibility(View.GONE);
            leaveTime.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            leaveStation.setText("即将到站");
            return;
        }
        String time = nearlyBus.getTime();
        String distanceDescription;
        // A distance of 0 writes nothing, so the view keeps its previous text.
        if (distanceValue != 0) {
            if (distanceValue >= 1000) {
                // For example, 1500 becomes 1.5 and goes into the kilometre format, while 800 goes
                // unchanged into the plain distance format.
                double distanceKM = (double) distanceValue / 1000.00;
                distanceDescription = String.format(getResources().getString(R.string.bus_line_detail_distance_kilometer), distanceKM);
            } else {
                distanceDescription = String.format(getResources().getString(R.string.bus_line_detail_distance), distanceValue);
            }
            distance.setText(distanceDescription);
        }
        if (interval != 0) {
            leaveStation.setText(String.format(getResources().getString(R.string.bus_line_detail_leave_stops), interval));
        }
        // The time is written only when non-empty; otherwise the old text stays.
        if (!TextUtils.isEmpty(time)) {
            leaveTime.setText(String.format(getResources().getString(R.string.bus_line_detail_time), time));
        }
    }

    @Override
    public void showError(String errMessage) {
        showToast(errMessage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is not in the foreground.
        cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling resumes only after stations have arrived; before that, showStations starts the
        // timer itself.
        if (dataLoaded) {
            startRefreshTimer();
        }
    }

    /**
     * Disposing the pending timer keeps its tick from reaching requestBusLine; disposing a timer
     * that is already disposed has no further effect.
     */
    public void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @OnClick(R.id.toolbar_more)
    public void reverseDirection(View view) {
        // Cancelled first so no pending tick fires while the line is reloaded.
        cancelTimer();
        // Flips the direction and swaps the two stop numbers, so direction "0" with current stop X
        // and opposite stop Y becomes "1" with X and Y exchanged; the line detail is then reloaded
        // for the new side.
        direction = getOppositeDirection();
        String tempTopNo = currentStopNo;
        currentStopNo = oppositeStopNo;
        oppositeStopNo = tempTopNo;
        stationAdapter.setCurrentStationNo(currentStopNo);
        mPresenter.loadLineDetail(busLineNo, direction, currentStopNo);
    }

    private String getOppositeDirection() {
        // Any direction other than "0", including null, maps to "0", so repeated reversals
        // alternate between "0" and "1".
        if (TextUtils.equals("0", direction)) {
            return "1";
        }
        return "0";
    }

    private void startRefreshTimer() {
        // Cancelling first leaves at most one pending tick; the new timer emits once after 10
        // seconds on the main thread and then calls requestBusLine.
        cancelTimer();
        // reload the online buses once the 10 second delay has passed
        Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.d("====>>onSubscribe");
                        // This is called during subscribe, so the handle is stored before
                        // startRefreshTimer returns and cancelTimer can reach it.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        Logger.d("====>>onNext");
                        // The timer completes after this single tick; the next one starts only
                        // when a result reaches showStations or showOnlineBuses.
                        requestBusLine();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and no new timer is started here.
                        Logger.e("====>>onError");
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("====>>onComplete");
                    }
                });
    }

    public void requestBusLine() {
        // Nothing is requested before stations have loaded.
        if (dataLoaded) {
            mPresenter.loadOnlineBuses(busLineNo, direction, currentStopNo);
        }
    }
}

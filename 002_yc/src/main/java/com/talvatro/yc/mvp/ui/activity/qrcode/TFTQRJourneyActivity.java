/*
 * Shows the user's QR journey history as a paged, pull-to-refresh list, with a radio toggle
 * between bus and metro journeys. Checking a button disables both buttons and starts a refresh.
 * The refresh listener chooses the adapter for the checked type, resets that type's page to 1 and
 * asks the presenter for the first page, while load-more raises the page number and requests the
 * next one. The contract callbacks then fill the two static lists that the adapters were built on,
 * or show a placeholder header. Every callback that ends a load calls stopLoading, which
 * re-enables the toggle after a short delay.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerActivityComponentBuilder;
import com.talvatro.yc.di.module.ActivityModule6;
import com.talvatro.yc.app.utils.recyclerview.RecyclerViewUtil;
import com.talvatro.yc.mvp.contract.TrafficQRJourneyContract;
import com.talvatro.yc.mvp.model.entity.QRJourneyData;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.talvatro.yc.mvp.presenter.TrafficQRJourneyPresenter;
import com.talvatro.yc.mvp.ui.adapter.BusRoutingAdapter;
import com.talvatro.yc.mvp.ui.adapter.MetroRoutingAdapter;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreFooterView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.widget.autolayout.AutoToolbar;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/Tft/TFTQRJourney")
public class TFTQRJourneyActivity extends BaseActivity<TrafficQRJourneyPresenter> implements
        RadioGroup.OnCheckedChangeListener, TrafficQRJourneyContract.TrafficQRJourneyView {
    /**
     * Static, so both lists are shared by every instance of this activity and outlive any one of
     * them; refresh and onResume empty both lists before reloading.
     */
    private static List<QrBusRoutingData> busRoutingDataList = new ArrayList<>();
    private static List<QrMetroRoutingData> metroRoutingDataList = new ArrayList<>();
    @BindView(R.id.ev_tft_qr_journey)
    IRecyclerView tftQrJourneyRecyclerView;
    @BindView(R.id.rb_qr_journey_bus)
    RadioButton rbQrBus;
    @BindView(R.id.rb_qr_journey_metro)
    RadioButton rbQrMetro;
    @BindView(R.id.rg_qr_journey_type)
    RadioGroup rgJourneyType;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar autoToolbar;
    /**
     * Each adapter is built once over its static list, and switching type swaps which adapter the
     * recycler view holds instead of creating a new one.
     */
    BusRoutingAdapter busAdapter = new BusRoutingAdapter(busRoutingDataList);
    MetroRoutingAdapter metroAdapter = new MetroRoutingAdapter(metroRoutingDataList);

    private LoadMoreFooterView loadMoreFooter;
    private RecyclerViewUtil recyclerViewUtil;

    /**
     * Page size sent with every request, while the page counters are kept separately for each type
     * and start at 1.
     */
    private final int pageSize = 10;
    private int busPage = 1, metroPage = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tft_qr_journey;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        rgJourneyType.setOnCheckedChangeListener(this);
        // Checking metro here fires onCheckedChanged, which starts the first load, so the listener
        // has to be registered on the line above before this call.
        rbQrMetro.setChecked(true);
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerActivityComponentBuilder.builder()
                .appComponent(appComponent)
                .activityModule6(new ActivityModule6(this))
                .build()
                .inject(this);
    }

    private void initRecyclerView() {
        metroAdapter.a(metroItemClickListener);
        busAdapter.a(busItemClickListener);
        tftQrJourneyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tftQrJourneyRecyclerView.setOnRefreshListener(refreshListener);
        tftQrJourneyRecyclerView.setOnLoadMoreListener(loadMoreListener);
        loadMoreFooter = (LoadMoreFooterView) tftQrJourneyRecyclerView.getLoadMoreFooterView();
        // The click handler given to the helper restarts loading through setRefreshing(true), the
        // same way a type switch does.
        recyclerViewUtil = new RecyclerViewUtil(tftQrJourneyRecyclerView, "当前无行程信息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tftQrJourneyRecyclerView.setRefreshing(true);
            }
        });
        recyclerViewUtil.setNoDataResId(R.drawable.journey_no_data);
    }

    /**
     * Reloads the checked type from page 1. Both lists are emptied whichever type is checked, and
     * the footer is hidden before the request is made.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (!busRoutingDataList.isEmpty())
                busRoutingDataList.clear();
            if (!metroRoutingDataList.isEmpty())
                metroRoutingDataList.clear();
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
            if (rbQrBus.isChecked()) {
                busPage = 1;
                tftQrJourneyRecyclerView.setIAdapter(busAdapter);
                mPresenter.loadBusJourneys(busPage, pageSize);
            } else {
                metroPage = 1;
                tftQrJourneyRecyclerView.setIAdapter(metroAdapter);
                mPresenter.loadMetroJourneys(metroPage, pageSize);
            }
        }
    };

    com.aspsine.irecyclerview.OnLoadMoreListener loadMoreListener = new com.aspsine.irecyclerview.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The footer's state decides whether another page may be requested; it is set to
            // LOADING just below and to THE_END by showJourneyData when a later page comes back
            // empty.
            if (!loadMoreFooter.canLoadMore()) {
                return;
            }
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
            if (rbQrBus.isChecked()) {
                busPage++;
                mPresenter.loadBusJourneys(busPage, pageSize);
            } else {
                metroPage++;
                mPresenter.loadMetroJourneys(metroPage, pageSize);
            }
        }
    };

    /**
     * Opening a bus item routes to the details screen with type 2 and the item under
     * qrTrafficTypeBus. The metro listener below sends type 1 and qrTrafficTypeMetro, so the
     * receiving screen has to read the key that matches the type.
     */
    DefaultAdapter.OnRecyclerViewItemClickListener<QrBusRoutingData> busItemClickListener = new DefaultAdapter.OnRecyclerViewItemClickListener<QrBusRoutingData>() {
        @Override
        public void a(View view, int i, QrBusRoutingData qrBusRoutingData, int i1) {
            ARouter.getInstance()
                    .build("/Tft/TFTQRJourneyDetails")
                    .withInt("qrTrafficType", 2)
                    .withSerializable("qrTrafficTypeBus", qrBusRoutingData)
                    .navigation();
        }
    };

    DefaultAdapter.OnRecyclerViewItemClickListener<QrMetroRoutingData> metroItemClickListener = new DefaultAdapter.OnRecyclerViewItemClickListener<QrMetroRoutingData>() {
        @Override
        public void a(View view, int i, QrMetroRoutingData qrMetroRoutingData, int i1) {
            ARouter.getInstance()
                    .build("/Tft/TFTQRJourneyDetails")
                    .withInt("qrTrafficType", 1)
                    .withSerializable("qrTrafficTypeMetro", qrMetroRoutingData)
                    .navigation();
        }
    };

    /**
     * Both buttons stay disabled from here until the timer in stopLoading fires, so the user
     * cannot switch again while a load is running; only an unrecognised id re-enables them at
     * once. Bold type marks the selected button.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        rbQrMetro.setEnabled(false);
        rbQrBus.setEnabled(false);
        // No presenter call is made here; the refresh listener reads which button is checked and
        // issues the request itself.
        tftQrJourneyRecyclerView.setRefreshing(true);
        switch (checkedId) {
            case R.id.rb_qr_journey_bus:
                rbQrBus.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                rbQrMetro.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case R.id.rb_qr_journey_metro:
                rbQrBus.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                rbQrMetro.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            default:
                Logger.d("---->>onCheckedChanged:" + checkedId);
                rbQrMetro.setEnabled(true);
                rbQrBus.setEnabled(true);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        MessageDialog2.newInstance("", null, message).setMargin(60).show(getSupportFragmentManager());
    }

    /**
     * Holds the dialog from the most recent showLoading call; it stays null until then, which is
     * why hideLoading checks it.
     */
    LoadingDialog loadingDialog = null;

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialog.newInstance(false);
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Ends the load and shows the no-data header instead of rows; showJourneyData also calls this
     * when the first page of a type comes back empty.
     */
    @Override
    public void onNoData() {
        stopLoading();
        tftQrJourneyRecyclerView.setRefreshing(false);
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setNoDataTip(rbQrMetro.isChecked() ? "" : "");
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
    }

    /**
     * Network and server failures end the load the same way as the no-data case but show their own
     * header type.
     */
    @Override
    public void onNoInternet() {
        stopLoading();
        tftQrJourneyRecyclerView.setRefreshing(false);
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_INTERNET);
    }

    @Override
    public void onServerError() {
        stopLoading();
        tftQrJourneyRecyclerView.setRefreshing(false);
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.SERVER_ERROR);
    }

    /**
     * The 100 ms timer runs on the io scheduler and delivers its tick on the main thread, where
     * enableObserver re-enables both buttons.
     */
    private void stopLoading() {
        tftQrJourneyRecyclerView.setRefreshing(false);
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);

        // Re-enable the type buttons shortly after loading has ended
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enableObserver);
    }

    /**
     * A non-empty bus page is appended to the end of the list in arrival order, while null or
     * empty input leaves the list unchanged.
     */
    @Override
    public void showBusRoutingData(List<QrBusRoutingData> trafficQRBusRoutingDataList) {
        if (trafficQRBusRoutingDataList != null && !trafficQRBusRoutingDataList.isEmpty())
            busRoutingDataList.addAll(trafficQRBusRoutingDataList);
    }

    /**
     * Page 1 is appended directly because refresh has already emptied the list; later pages go
     * through mergeMetroRoutingData so that status 1 entries stay ahead of status 2 entries.
     */
    @Override
    public void showMetroRoutingData(List<QrMetroRoutingData> trafficQRMetroRoutingDataList) {

        if (trafficQRMetroRoutingDataList != null && !trafficQRMetroRoutingDataList.isEmpty()) {
            if (metroPage == 1) {
                metroRoutingDataList.addAll(trafficQRMetroRoutingDataList);
            } else {
                mergeMetroRoutingData(trafficQRMetroRoutingDataList);
            }
        }
    }

    // Rebuilds the list with all status 1 entries (old, then new) before all status 2 entries (old, then new)
    private void mergeMetroRoutingData(List<QrMetroRoutingData> newDataList) {
        // These four filtered streams read the new page and the current list; none of them runs
        // until it is subscribed inside create below.
        Observable<QrMetroRoutingData> newStatus1 = Observable.fromIterable(newDataList).filter(new Predicate<QrMetroRoutingData>() {
            @Override
            public boolean test(QrMetroRoutingData qrMetroRoutingData) throws Exception {
                return qrMetroRoutingData.getRoutingStatus() == 1;
            }
        });
        Observable<QrMetroRoutingData> newStatus2 = Observable.fromIterable(newDataList).filter(new Predicate<QrMetroRoutingData>() {
            @Override
            public boolean test(QrMetroRoutingData qrMetroRoutingData) throws Exception {
                return qrMetroRoutingData.getRoutingStatus() == 2;
            }
        });
        Observable<QrMetroRoutingData> oldStatus1 = Observable.fromIterable(metroRoutingDataList).filter(new Predicate<QrMetroRoutingData>() {
            @Override
            public boolean test(QrMetroRoutingData qrMetroRoutingData) throws Exception {
                return qrMetroRoutingData.getRoutingStatus() == 1;
            }
        });
        Observable<QrMetroRoutingData> oldStatus2 = Observable.fromIterable(metroRoutingDataList).filter(new Predicate<QrMetroRoutingData>() {
            @Override
            public boolean test(QrMetroRoutingData qrMetroRoutingData) throws Exception {
                return qrMetroRoutingData.getRoutingStatus() == 2;
            }
        });
        // All four sources are subscribed synchronously on the calling thread, so the current list
        // is read in full before the consumer below clears it. Example: current [A(1), B(2)] plus
        // new [C(1), D(2)] becomes [A, C, B, D]. Entries whose status is neither 1 nor 2 are
        // dropped from the result.
        Observable.create(new ObservableOnSubscribe<QrMetroRoutingData>() {
            @Override
            public void subscribe(final ObservableEmitter<QrMetroRoutingData> emitter) throws Exception {
                oldStatus1.subscribe(new Consumer<QrMetroRoutingData>() {
                    @Override
                    public void accept(QrMetroRoutingData qrMetroRoutingData) throws Exception {
                        emitter.onNext(qrMetroRoutingData);
                    }
                });
                newStatus1.subscribe(new Consumer<QrMetroRoutingData>() {
                    @Override
                    public void accept(QrMetroRoutingData qrMetroRoutingData) throws Exception {
                        emitter.onNext(qrMetroRoutingData);
                    }
                });
                oldStatus2.subscribe(new Consumer<QrMetroRoutingData>() {
                    @Override
                    public void accept(QrMetroRoutingData qrMetroRoutingData) throws Exception {
                        emitter.onNext(qrMetroRoutingData);
                    }
                });
                newStatus2.subscribe(new Consumer<QrMetroRoutingData>() {
                    @Override
                    public void accept(QrMetroRoutingData qrMetroRoutingData) throws Exception {
                        emitter.onNext(qrMetroRoutingData);
                    }
                });
                emitter.onComplete();
            }
        }).toList().subscribe(new Consumer<List<QrMetroRoutingData>>() {
            @Override
            public void accept(List<QrMetroRoutingData> qrMetroRoutingData) throws Exception {
                // The contents are replaced in place, so the list object the metro adapter was
                // constructed with stays the same.
                metroRoutingDataList.clear();
                metroRoutingDataList.addAll(qrMetroRoutingData);
            }
        });
    }

    /**
     * Returns true on the first bus entry that has view type 1 and routing status 2, and false for
     * an empty list or when no entry matches.
     */
    @Override
    public boolean hasBusUnfinished() {
        for (QrBusRoutingData busRoutingData : busRoutingDataList) {
            if (busRoutingData.getViewType() == 1 && busRoutingData.getRoutingStatus() == 2)
                return true;
        }
        return false;
    }

    @Override
    public boolean hasMetroUnfinished() {
        // Applies the same view type 1 and routing status 2 test to the metro list.
        for (QrMetroRoutingData metroRoutingData : metroRoutingDataList) {
            if (metroRoutingData.getViewType() == 1 && metroRoutingData.getRoutingStatus() == 2)
                return true;
        }
        return false;
    }

    @Override
    public void showError(int errorCode, String errorInfo) {
        showMessage("");
    }

    /**
     * A null result means there is no more data. On page 1 of the requested type it shows the
     * no-data header; on a later page it keeps the rows already loaded and sets the footer to
     * THE_END. Example: a null result for metroPage 3 gives THE_END. Non-null data is passed to
     * the presenter's showJourneys.
     */
    @Override
    public void showJourneyData(boolean isMetro, QRJourneyData qrJourneyData) {
        // Clears any placeholder header left by an earlier empty or error result before this
        // result is handled.
        recyclerViewUtil.hideAllHeaderView();
        stopLoading();
        if (qrJourneyData == null) {
            if ((isMetro && metroPage == 1) ||
                    (!isMetro && busPage == 1)) {
                onNoData();
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
            } else
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
            return;
        }

        mPresenter.showJourneys(qrJourneyData);
    }

    Observer enableObserver = new Observer<Long>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Long aLong) {
            // The timer can fire after the user has left the screen, so the buttons are not
            // touched once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            rbQrBus.setEnabled(true);
            rbQrMetro.setEnabled(true);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Lets onResume skip the first resume, because the checked change in initData already starts
     * the first load.
     */
    boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Every later resume empties both lists and reloads page 1 of the checked type, like
        // onRefresh but without hiding the footer first.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if (!busRoutingDataList.isEmpty())
                busRoutingDataList.clear();
            if (!metroRoutingDataList.isEmpty())
                metroRoutingDataList.clear();
            if (rbQrBus.isChecked()) {
                busPage = 1;
                tftQrJourneyRecyclerView.setIAdapter(busAdapter);
                mPresenter.loadBusJourneys(busPage, pageSize);
            } else {
                metroPage = 1;
                tftQrJourneyRecyclerView.setIAdapter(metroAdapter);
                mPresenter.loadMetroJourneys(metroPage, pageSize);
            }
        }
    }
}

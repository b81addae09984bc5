/*
 * Builds placeholder bus-stop, online-rental and rental-record lists and passes them through
 * RxJava pipelines to pull-to-refresh and load-more callbacks. Each getSimulate… builder creates
 * ten items named "0" to "9", then blocks for TIME_SLEEP to imitate network latency. The request…
 * methods run a builder on an io thread and switch to the Android main thread. They prefix each
 * item's name with the page number and hand the list to a RefreshDataCallback or
 * LoadMoreDataCallback. The simulate… entry points read the page from a RefreshHelper and forward
 * each callback outcome to the matching helper method.
 */
package com.talvatro.yc.app.utils;

import com.talvatro.yc.mvp.model.entity.businquiries.BusStop;
import com.talvatro.yc.mvp.model.entity.rentcar.RentEnableVehicle;
import com.talvatro.yc.mvp.model.entity.rentcar.RentVehicleOrder;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟工具类
 */
public class SimulateUtils {

    /**
     * Delay in milliseconds used by every builder. The request… paths call the builders inside
     * Observable.create on Schedulers.io(), so there the two-second block stays off the main
     * thread; a direct call blocks whatever thread makes it.
     */
    private static final int TIME_SLEEP = 2000;

    /**
     * Returns ten BusStop objects with station names "0" through "9" after sleeping TIME_SLEEP.
     * There is no Rx wrapper, so the calling thread waits the full two seconds.
     */
    public static List<BusStop> getSimulateBusTopListData() {
        List<BusStop> busStopList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BusStop busStop = new BusStop();
            busStop.setStationName(String.valueOf(i));
            busStopList.add(busStop);
        }
        try {
            // If the sleep is interrupted, the stack trace is printed and the list is still
            // returned, possibly before the full delay has passed.
            Thread.sleep(TIME_SLEEP);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return busStopList;
    }

    //模拟在线租车列表
    public static List<RentEnableVehicle> getSimulateRentCarOnlineListData() {
        // Follows the same pattern as the bus-stop builder, giving ten RentEnableVehicle entries
        // named "0" to "9". A fresh ArrayList is built on every call, so the pipelines can rename
        // items and remove entries from it without affecting later calls.
        List<RentEnableVehicle> onLineList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            RentEnableVehicle enableVehicle = new RentEnableVehicle();
            enableVehicle.setBusName(String.valueOf(i));
            onLineList.add(enableVehicle);
        }
        try {
            Thread.sleep(TIME_SLEEP);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return onLineList;
    }

    //模拟租车记录
    private static List<RentVehicleOrder> getSimulateRentCarRecordListData() {
        // Builds ten RentVehicleOrder entries named "0" to "9" after the simulated delay. It is
        // private, and only the two requestRentCarRecord overloads call it.
        List<RentVehicleOrder> rentVehicleOrderList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            RentVehicleOrder vehicleOrder = new RentVehicleOrder();
            vehicleOrder.setBusName(String.valueOf(i));
            rentVehicleOrderList.add(vehicleOrder);
        }

        try {
            Thread.sleep(TIME_SLEEP);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return rentVehicleOrderList;
    }

    //模拟进行上拉加载RentEnableVehicle的集合
    public static void requestLoadMoreRentCarOnline(int mCurrentPage, LoadMoreDataCallback callback) {
        // Creates a single-emission Observable whose subscribe() runs on an io thread, emits one
        // ten-item list and completes. observeOn delivers onNext on the main thread, so the
        // callback can update views directly.
        Observable.create(new ObservableOnSubscribe<List<RentEnableVehicle>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RentEnableVehicle>> e) throws Exception {
                //模拟网络请求获取数据
                e.onNext(getSimulateRentCarOnlineListData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RentEnableVehicle>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.d("====>>onSubscribe");
                    }

                    @Override
                    public void onNext(List<RentEnableVehicle> rentEnableVehicles) {
                        Logger.d("====>>onNext");
                        // Names are rewritten in place; for example, page 3 turns item "4" into
                        // "车辆名称(第3次添加)：4".
                        for (RentEnableVehicle vehicle : rentEnableVehicles) {
                            vehicle.setBusName("车辆名称(第" + mCurrentPage + "次添加)：" + vehicle.getBusName());
                        }
                        //自己判断数据的到头
                        if (mCurrentPage > 10) {
                            // Once the page passes 10, the last item is removed. Page 11 and later
                            // deliver nine items, while pages up to 10 deliver all ten.
                            rentEnableVehicles.remove(rentEnableVehicles.size() - 1);
                        }
                        // The renamed and possibly shortened list itself is passed on, not a copy.
                        callback.onLoadMoreSuccess(rentEnableVehicles);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("====>>onError");
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("====>>onComplete");
                    }
                });
    }

    /**
     * Load-more variant for rental records. It matches the RefreshDataCallback overload below
     * except for the callback type and the trim after page 10. Java chooses between the two
     * overloads by the static type of the callback argument.
     */
    private static void requestRentCarRecord(int mCurrentPage, LoadMoreDataCallback callback) {
        Observable.create(new ObservableOnSubscribe<List<RentVehicleOrder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RentVehicleOrder>> e) throws Exception {
                //模拟网络请求获取数据
                e.onNext(getSimulateRentCarRecordListData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RentVehicleOrder>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.d("====>>onSubscribe");
                    }

                    @Override
                    public void onNext(List<RentVehicleOrder> rentEnableVehicles) {
                        Logger.d("====>>onNext");
                        for (RentVehicleOrder vehicle : rentEnableVehicles) {
                            vehicle.setBusName("车辆名称(第" + mCurrentPage + "次添加)：" + vehicle.getBusName());
                        }
                        //自己判断数据的到头
                        if (mCurrentPage > 10) {
                            // As in the online-list version, page 11 and later lose the last of
                            // the ten records and deliver nine.
                            rentEnableVehicles.remove(rentEnableVehicles.size() - 1);
                        }
                        callback.onLoadMoreSuccess(rentEnableVehicles);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("====>>onError");
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("====>>onComplete");
                    }
                });
    }

    //模拟进行下拉刷新RentVehicleOrder的集合
    private static void requestRentCarRecord(int mCurrentPage, RefreshDataCallback callback) {
        // Refresh variant: it emits and renames items like the load-more overload, but always
        // delivers the full ten-item list through onRefreshSuccess, with no trim by page.
        Observable.create(new ObservableOnSubscribe<List<RentVehicleOrder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RentVehicleOrder>> e) throws Exception {
                //模拟网络请求获取数据
                e.onNext(getSimulateRentCarRecordListData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RentVehicleOrder>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.d("====>>onSubscribe");
                    }

                    @Override
                    public void onNext(List<RentVehicleOrder> rentEnableVehicles) {
                        Logger.d("====>>onNext");
                        for (RentVehicleOrder vehicle : rentEnableVehicles) {
                            vehicle.setBusName("车辆名称(第" + mCurrentPage + "次添加)：" + vehicle.getBusName());
                        }
                        callback.onRefreshSuccess(rentEnableVehicles);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Logger.d("====>>onError");
                    }
                    @Override
                    public void onComplete() {
                        Logger.d("====>>onComplete");
                    }
                });
    }



    //模拟用户下拉刷新在线租车数据
    public static void simulateRefreshRentCarOnline(RefreshHelper helper) {
        // The anonymous callback uses the raw RefreshDataCallback type, so onRefreshSuccess
        // receives an untyped List and passes it unchanged to the helper.
        requestRefreshRentCarOnline(helper.getCurrentPage(), new RefreshDataCallback() {
            @Override
            public void onRefreshErrorInternet() {
                //网络异常
                helper.refreshErrorInternet();
            }
            @Override
            public void onRefreshErrorServer() {
                //服务器异常
                helper.refreshErrorServer();
            }
            @Override
            public void onRefreshNoData() {
                //没数据
                helper.refreshNoData();
            }
            @Override
            public void onRefreshSuccess(List list) {
                //有数据
                helper.refreshSuccess(list);
            }
        });
    }

    /**
     * Public refresh request for the online list. It emits ten renamed RentEnableVehicle items on
     * the main thread through onRefreshSuccess and never trims by page.
     */
    public static void requestRefreshRentCarOnline(int mCurrentPage, RefreshDataCallback callback) {
        Observable.create(new ObservableOnSubscribe<List<RentEnableVehicle>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RentEnableVehicle>> e) throws Exception {
                //模拟网络请求获取数据
                e.onNext(SimulateUtils.getSimulateRentCarOnlineListData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RentEnableVehicle>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.d("====>>onSubscribe");
                    }

                    @Override
                    public void onNext(List<RentEnableVehicle> rentEnableVehicles) {
                        Logger.d("====>>onNext");
                        for (RentEnableVehicle vehicle : rentEnableVehicles) {
                            vehicle.setBusName("车辆名称(第" + mCurrentPage + "次添加)：" + vehicle.getBusName());
                        }
                        callback.onRefreshSuccess(rentEnableVehicles);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("====>>onError");
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("====>>onComplete");
                    }
                });
    }


    /**
     * Passing a RefreshDataCallback<RentVehicleOrder> selects the refresh overload of
     * requestRentCarRecord, so every record page arrives whole.
     */
    public static void simulateRefreshRentCarOrders(RefreshHelper helper) {
        requestRentCarRecord(helper.getCurrentPage(), new RefreshDataCallback<RentVehicleOrder>() {
            @Override
            public void onRefreshErrorInternet() {
                //网络异常
                helper.refreshErrorInternet();
            }

            @Override
            public void onRefreshErrorServer() {
                //服务器异常
                helper.refreshErrorServer();
            }

            @Override
            public void onRefreshNoData() {
                //没数据
                helper.refreshNoData();
            }

            @Override
            public void onRefreshSuccess(List<RentVehicleOrder> list) {
                //有数据
                helper.refreshSuccess(list);
            }
        });
    }

    /**
     * Load-more entry for the online list. Both error outcomes map to helper.loadMoreFail(), data
     * goes to loadMoreSuccess, and the end signal goes to loadMoreEnd.
     */
    public static void simulateLoadMoreRentCarOnline(RefreshHelper helper) {
        //模拟上拉加载更多
        requestLoadMoreRentCarOnline(helper.getCurrentPage(), new LoadMoreDataCallback<RentEnableVehicle>() {
            //网络异常
            @Override
            public void onLoadMoreErrorInternet() {
                helper.loadMoreFail();
            }
            //服务器异常
            @Override
            public void onLoadMoreErrorServer() {
                helper.loadMoreFail();
            }
            //有数据
            @Override
            public void onLoadMoreSuccess(List<RentEnableVehicle> list) {
                helper.loadMoreSuccess(list);
            }
            //加载完毕,也就是没有多余的数据了
            @Override
            public void onLoadMoreTheEnd() {
                helper.loadMoreEnd();
            }
        });
    }

    /**
     * Applies the same mapping for rental records. Passing a LoadMoreDataCallback selects the
     * requestRentCarRecord overload that drops the last item after page 10.
     */
    public static void simulateLoadMoreRentCarOrders(RefreshHelper helper) {
        //模拟上拉加载更多
        requestRentCarRecord(helper.getCurrentPage(), new LoadMoreDataCallback<RentVehicleOrder>() {
            //网络异常
            @Override
            public void onLoadMoreErrorInternet() {
                helper.loadMoreFail();
            }
            //服务器异常
            @Override
            public void onLoadMoreErrorServer() {
                helper.loadMoreFail();
            }
            //有数据
            @Override
            public void onLoadMoreSuccess(List<RentVehicleOrder> list) {
                helper.loadMoreSuccess(list);
            }
            //加载完毕
            @Override
            public void onLoadMoreTheEnd() {
                helper.loadMoreEnd();
            }
        });
    }





    /**
     * Defines the four outcomes of a refresh request, each forwarded by the simulate… methods to
     * the matching RefreshHelper call. T is the element type of the list delivered on success.
     */
    public interface RefreshDataCallback<T> {
        //网络异常
        void onRefreshErrorInternet();

        //服务器异常
        void onRefreshErrorServer();

        //没数据
        void onRefreshNoData();

        //有数据
        void onRefreshSuccess(List<T> list);
    }

    /**
     * Load-more counterpart of RefreshDataCallback, with an end-of-data outcome in place of the
     * no-data outcome.
     */
    public interface LoadMoreDataCallback<T> {
        //网络异常
        void onLoadMoreErrorInternet();

        //服务器异常
        void onLoadMoreErrorServer();

        //有数据
        void onLoadMoreSuccess(List<T> list);

        //加载完毕,也就是没有多余的数据了
        void onLoadMoreTheEnd();
    }

}

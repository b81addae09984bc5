/*
 * Drives the ride QR screen: it polls the server for an online code on a timer, builds offline
 * codes locally from cached key data, loads the account info and settles unfinished orders,
 * reporting each result to the view. The offline data lives in LoginManager. Polling checks it on
 * each tick to choose the status sent with the online request. fetchOfflineQr spends one
 * certificate number per built code and saves the rest back, and saveQrData stores a set only if
 * it passes the same completeness check with a higher certificate floor. The timer's Disposable is
 * captured only once startQrRefresh subscribes, so disposeTimer has an effect only after it, and
 * the Context kept by startQrRefresh is read on every tick.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.app.utils.LogToFileUtils;
import com.talvatro.yc.app.utils.OffLineQrUtil;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.contract.TrafficQRContract;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.entity.OfflineQRData;
import com.talvatro.yc.mvp.model.entity.QRData;
import com.talvatro.yc.mvp.model.local.login.cache.store.LoginManager;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.DealUnfinishOrderParams;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class TrafficQRPresenterExtPersonal extends
        BasePresenter<AccountContract.BankCardModel, TrafficQRContract.TftView> {

    /**
     * Applied with timeout() to both the online code and the account requests; when no item
     * arrives within 5000 ms the stream fails with a TimeoutException, which loadOnlineCode turns
     * into onOnlineQrTimeout.
     */
    private final int MILLIS_TIMEOUT = 5000; // 超时时间
    /**
     * Fewest certificate numbers the cache may hold before polling asks the server for a fresh
     * set; fetchOfflineQr needs only 1 and saveQrData demands 8.
     */
    private final int MIN_CERT_COUNT = 4;// 最小密钥量

    /**
     * Status codes shared by the polling request and the BaseJson results built in fetchOfflineQr:
     * 1 means the offline data is unusable, 0 success, 2 a failed build.
     */
    final int defaultStatus = 1;
    private final int statusSuccess = 0;
    private final int statusFailed = 2;


    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;
    /**
     * Holds the subscription of the latest polling run, set in tickObserver.onSubscribe;
     * disposeTimer does nothing while it is still null.
     */
    Disposable disposable;


    /**
     * Set by startQrRefresh and read on every tick to load the cached QR data.
     */
    Context context;

    public TrafficQRPresenterExtPersonal(AccountContract.BankCardModel model, TrafficQRContract.TftView rootView,
                                         RxErrorHandler handler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.errorHandler = handler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * Wraps an outcome as a BaseJson with only status and message set; on success fetchOfflineQr
     * puts the built QR code itself in the message.
     */
    private BaseJson buildResponse(int status, String msg) {
        BaseJson baseJson = new BaseJson();
        baseJson.setStatus(status);
        baseJson.setMessage(msg);
        return baseJson;
    }

    /**
     * 获取在线动态码
     */
    private void loadOnlineCode(int status) {
        // A timeout goes to onOnlineQrTimeout, any other error to onQrFailed with status 0 and a
        // generic message, and a reply to onQrLoaded or onQrFailed depending on its success flag.
        mModel.getTrafficQr(status)
                // 超时, 设置5秒timeout
                .timeout(MILLIS_TIMEOUT, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<QRData>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<QRData> qrData) {
                        onOnlineQrLoaded(qrData);
                    }

                    @Override
                    public void onError(Throwable t) {
                        com.orhanobut.logger.Logger.t(TrafficQRPresenterExtPersonal.this.TAG).e("获取在线码失败：" + t.getCause());
                        LogToFileUtils.writeInDebugModule("获取在线码失败：" + t.getCause());
                        if (t instanceof TimeoutException) {
                            //发生超时错误
                            mRootView.onOnlineQrTimeout();
                        } else {
                            //发生其他错误
                            if (mRootView == null) {
                                return;
                            }
                            mRootView.onQrFailed(null, 0, "系统服务好像在开小差，请稍后重试");
                        }
                    }

                    private void onOnlineQrLoaded(BaseJson<QRData> json) {
                        if (mRootView == null) {
                            return;
                        }
                        // On failure the reply's data, status and message are all handed on to the
                        // view unchanged.
                        if (json.isSuccess()) {
                            //获取在线码成功
                            mRootView.onQrLoaded(json.getData());
                        } else {
                            //获取在线码失败
                            mRootView.onQrFailed(json.getData(), json.getStatus(), json.getMessage());
                        }
                    }
                });
    }


    /**
     * Reads the cached QR data from LoginManager and asks isQrUnusable whether it can still sign
     * offline codes with at least minCertCount certificate numbers.
     */
    private boolean needsOnlineQr(Context context, int minCertCount) {
        QRData qrData = LoginManager.getInstance().getQrData(context);
        return isQrUnusable(qrData, context, minCertCount);
    }

    /**
     * True when the offline block is missing or any of its thirteen string fields is null or
     * empty; fetchOfflineQr builds a code only when all are present.
     */
    private boolean isOfflineQrIncomplete(OfflineQRData offlineQrData) {
        return offlineQrData == null
                || TextUtils.isEmpty(offlineQrData.getSignExpireTime())
                || TextUtils.isEmpty(offlineQrData.getAppId())
                || TextUtils.isEmpty(offlineQrData.getAuthSign())
                || TextUtils.isEmpty(offlineQrData.getBatchNo())
                || TextUtils.isEmpty(offlineQrData.getCertIndex())
                || TextUtils.isEmpty(offlineQrData.getPublicKey())
                || TextUtils.isEmpty(offlineQrData.getQrType())
                || TextUtils.isEmpty(offlineQrData.getServiceScope())
                || TextUtils.isEmpty(offlineQrData.getSpId())
                || TextUtils.isEmpty(offlineQrData.getUserId())
                || TextUtils.isEmpty(offlineQrData.getVersion())
                || TextUtils.isEmpty(offlineQrData.getPublicKeyFormat())
                || TextUtils.isEmpty(offlineQrData.getValidTime());
    }

    /**
     * Checks completeness first and expiry second, so the expiry field is parsed only after it is
     * known to be non-empty. Example: with mMinCertCount 4, a cache of 3 certificate numbers is
     * unusable however fresh its signature.
     */
    private boolean isQrUnusable(QRData data, Context context, int mMinCertCount) {

        if (data == null
                || data.getQrCertNos() == null
                || TextUtils.isEmpty(data.getEncPrik())
                || data.getQrCertNos().size() < mMinCertCount
                || isOfflineQrIncomplete(data.getOfflineQRData())) {
            com.orhanobut.logger.Logger.d("===传来的qrData属性不完整");
            return true;
        } else {
            // The expiry field is read as a hexadecimal string, so "1A" becomes 26 before
            // OffLineQrUtil.isExpired judges it; a non-hex value throws NumberFormatException.
            return OffLineQrUtil.isExpired(Integer.parseInt(data.getOfflineQRData().getSignExpireTime(), 16));
        }
    }

    /**
     * Fetches the account info under the same 5-second timeout. A reply counts only when it is
     * successful and carries data. Any stream error just reveals the QR panel instead of reporting
     * a failure.
     */
    public void loadAccountInfo() {
        mModel.getMyAccountInfo()
                // 超时, 设置5秒timeout
                .timeout(MILLIS_TIMEOUT, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<MyAccountInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MyAccountInfo> myAccountInfoBaseJson) {
                        onAccountInfoLoaded(myAccountInfoBaseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        //查询个人账户信息失败
                        mRootView.showQrPanel();
                    }

                    private void onAccountInfoLoaded(BaseJson<MyAccountInfo> data) {
                        if (data.isSuccess() && data.hasData()) {
                            //查询个人账户信息成功
                            mRootView.onAccountLoaded(data.getData());
                        } else {
                            //查询个人账户信息失败
                            mRootView.onAccountFailed(data);
                        }
                    }
                });

    }

    //轮询开始
    private Observer tickObserver = new Observer<Object>() {
        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        // Each tick rechecks the cache, so an offline set that runs low or expires between ticks
        // changes the status of the next request.
        public void onTick(Long tick) {
            // 离线码数据不可用时以状态1请求在线码，否则以状态0请求
            loadOnlineCode(needsOnlineQr(context, MIN_CERT_COUNT) ? defaultStatus : statusSuccess);
        }

        @Override
        public void onNext(Object tick) {
            onTick((Long) tick);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * 开始轮询刷新二维码
     *
     * @param repeatPeriodMillis 轮询间隔（毫秒）
     * @param context
     */
    public void startQrRefresh(long repeatPeriodMillis, Context context) {
        // Without a Context the cache cannot be read, so the view gets status 1 and polling never
        // starts.
        if (context == null) {
            mRootView.onQrFailed(null, 1, "获取二维码失败");
            return;
        }
        // Stored before the timer starts because the first tick comes at once: interval with an
        // initial delay of 0 fires immediately, then every repeatPeriodMillis, and ticks are
        // handled on the main thread.
        this.context = context;
        // 在线码放到Rx轮询
        Observable.interval(0, repeatPeriodMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tickObserver);
    }

    /**
     * Builds one offline QR code on an io thread and reports it on the main thread. Example: a
     * cache holding certificate numbers [c1, c2] yields a code signed with c1 and is saved back as
     * [c2]. Once no usable set remains, the view gets status 1.
     */
    public void fetchOfflineQr(final Context context) {
        Observable.create(new ObservableOnSubscribe<BaseJson>() {
            @Override
            public void subscribe(ObservableEmitter<BaseJson> e) throws Exception {

                // Uses a minimum of 1 here, unlike the 4 used in polling, so the last certificate
                // number can still be spent offline.
                if (needsOnlineQr(context, 1)) {
                    //离线码数据不可用
                    e.onNext(buildResponse(defaultStatus, "获取乘车二维码失败，请联网获取"));
                    e.onComplete();
                    return;
                }

                QRData qrData = LoginManager.getInstance().getQrData(context);
                try {


                    // Combines the offline block, the first certificate number and the cached
                    // private key field; get(0) has an element because the check above required at
                    // least one.
                    String qrCode = OffLineQrUtil.create(qrData.getOfflineQRData(),
                            (String) qrData.getQrCertNos().get(0),

                            qrData.getEncPrik());
                    //判断qrCode是否合法
                    if (TextUtils.isEmpty(qrCode)) {
                        // An empty code means the cached data produced nothing usable, so the
                        // whole cache is cleared.
                        e.onNext(buildResponse(statusFailed, "获取乘车二维码失败，请联网获取"));
                        LoginManager.getInstance().clearQrData(context);
                    } else {
                        // Removing the spent number before saving limits each certificate number
                        // to a single code.
                        qrData.getQrCertNos().remove(0);
                        LoginManager.getInstance().saveQrData(context, qrData);
                        e.onNext(buildResponse(statusSuccess, qrCode));
                    }

                } catch (IOException ee) {
                    ee.printStackTrace();
                    e.onNext(buildResponse(statusFailed, "获取乘车二维码失败，请联网获取"));
                    LoginManager.getInstance().clearQrData(ContextUtils.obtainContext());
                } finally {
                    // Completes after the single onNext in both the success and the IOException
                    // path.
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseJson>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseJson value) {
                        onOfflineQrResult(value);
                    }

                    private void onOfflineQrResult(BaseJson value) {
                        if (mRootView == null) {
                            return;
                        }

                        // Only status 0 carries a QR code in the message; statuses 1 and 2 carry
                        // an error text that goes to onError2 with that status.
                        if (value.getStatus() == statusSuccess) {
                            //获取离线码成功
                            mRootView.onOfflineQrLoaded(value.getMessage());
                        } else { //获取离线二维码失败
                            mRootView.onError2(value.getStatus(), value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any other exception thrown while building, such as a malformed expiry
                        // field, arrives here; the cache is cleared and the view gets status 2.
                        LoginManager.getInstance().clearQrData(ContextUtils.obtainContext());
                        mRootView.onError2(statusFailed, "获取乘车二维码失败，请联网获取");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * 存储QrData值
     *
     * @param context
     * @param mOfflineQrData
     */
    public void saveQrData(Context context, QRData mOfflineQrData) {
        // A set is stored only if it is complete, holds at least 8 certificate numbers and has an
        // unexpired signature; otherwise it is dropped without notice.
        boolean bl = isQrUnusable(mOfflineQrData, context, 8);
        if (!bl) {
            LoginManager.getInstance().saveQrData(context, mOfflineQrData);
        }

    }

    public void dealUnfinishedOrder(List orderNo, String objectName, double time) {

        // Both identifiers go out as MD5: one of the object name alone, and a signature over "5" +
        // the order list's toString() + the object name. The 5 also fills the second parameter, so
        // the two must change together. Example: a list printing as [A1] with name N signs the
        // text "5[A1]N".
        DealUnfinishOrderParams params = new DealUnfinishOrderParams(Md5Util.encodeMd5(objectName), 5, orderNo,
                Md5Util.encodeMd5("5" + orderNo.toString() + objectName), time);

        mModel.dealUnfinishOrder(params).compose(RxUtils.applySchedulers(mRootView, true)).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(BaseJson data) {
                onOrderDealt(data);
            }


            private void onOrderDealt(BaseJson data) {
                // Success goes to onPaymentSuccess and a refusal to onPayFailed, each with the
                // whole reply; stream errors are left to the error handler.
                if (data.isSuccess()) {
                    mRootView.onPaymentSuccess(data);
                } else {
                    mRootView.onPayFailed(data);
                }
            }
        });
    }


    /**
     * Ends only the polling timer; an online request already under way is not cancelled here.
     */
    public void disposeTimer() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}

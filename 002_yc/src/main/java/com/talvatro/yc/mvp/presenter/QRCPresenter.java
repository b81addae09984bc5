/*
 * Drives the QR-code screens by asking the model for QR code data, the account balance, journey
 * record pages, refund info and account opening, then turning each server reply into calls on the
 * view interface the constructing view implements. Every request is composed with
 * RxUtils.applySchedulers on the root view and subscribed with an ErrorHandleSubscriber built from
 * the shared RxErrorHandler. Each subscriber sends its reply through a local handleResponse that
 * branches on the BaseJson status. At most one of the five view fields is set per instance, so
 * each public method works only when the presenter was built for the view type that method uses.
 * submitRefund makes no network call; it validates locally and passes the values to
 * refundView.confirmRefund, while requestRefund sends the refund request itself.
 */
package com.talvatro.yc.mvp.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talvatro.yc.app.utils.Base64Utils;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.QRCContract;
import com.talvatro.yc.mvp.model.status.OrderStatusBinder;
import com.talvatro.yc.mvp.model.entity.QRAccountInfo;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCAccountRefundInfo;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCData;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCJourneyRecord;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IView;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

public class QRCPresenter
        extends BasePresenter<QRCContract.QRCModel, IView> {

    /**
     * Shared by every subscriber in this class; an overridden onError that calls super hands the
     * throwable to it, and one that does not keeps the failure from it.
     */
    RxErrorHandler errorHandler;
    /**
     * At most one of these five view fields is non-null after construction; the others stay null
     * for the presenter's whole life.
     */
    private QRCContract.QRCView qrView;
    private QRCContract.QRCJourneyView journeyView;
    private QRCContract.QRCInfoView infoView;
    private QRCContract.QRCAccountView accountView;
    private QRCContract.RefundView refundView;

    public QRCPresenter(QRCContract.QRCModel model, IView view, RxErrorHandler errorHandler) {
        super(model, view);
        this.errorHandler = errorHandler;
        // The instanceof checks run in this order and stop at the first match, so a view
        // implementing both QRCAccountView and QRCView is stored only as accountView and qrView
        // stays null.
        if(view instanceof QRCContract.QRCAccountView){
            accountView = (QRCContract.QRCAccountView) view;
        } else if(view instanceof  QRCContract.QRCView) {
            qrView = (QRCContract.QRCView ) view;
        } else if(view instanceof QRCContract.QRCJourneyView) {
            journeyView = (QRCContract.QRCJourneyView) view;
        } else if(view instanceof QRCContract.QRCInfoView) {
            infoView = (QRCContract.QRCInfoView) view;
        } else if(view instanceof QRCContract.RefundView) {
            refundView = (QRCContract.RefundView) view;
        }
    }

    /**
     * Reports one of four outcomes to qrView: a decoded bitmap with the balance, an insufficient
     * balance, a refund in progress, or a failure message.
     */
    public void loadQrCode() {
        mModel.getQRCData()
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<QRCData>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<QRCData> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the throwable to errorHandler first; qrView is
                        // null-checked here because the presenter may have been built for another
                        // view type.
                        super.onError(t);
                        Logger.d("====>>onError()-->>" + t.getMessage());
                        if (qrView != null) {
                            qrView.onLoadFailed("访问服务器失败");
                        }
                    }

                    public void handleResponse(BaseJson<QRCData> response) {
                        if (response.isSuccess()) {
                            QRCData data = response.getData();

                            int accountBalance = data.getBalance();
                            String codeString = data.getQrCode();

                            // the Base64 image data follows the first comma
                            String[] codeSplits = codeString.split(",");
                            Bitmap qrCodeBitmap;

                            // With no comma, codeSplits has one element and codeSplits[1] throws,
                            // which lands in this catch; for example "abc" fails while "x,abc"
                            // decodes "abc". Text after a second comma is dropped, since only
                            // element 1 is decoded.
                            try {
                                qrCodeBitmap = Base64Utils.base64ToBitmap(codeSplits[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                                qrView.onLoadFailed("转换失败");
                                return;
                            }

                            // A null bitmap is reported with the same message as a thrown
                            // exception, so the view sees one failure case for any undecodable
                            // code.
                            if (qrCodeBitmap == null) {
                                qrView.onLoadFailed("转换失败");
                                return;
                            }
                            qrView.onQrCodeLoaded(qrCodeBitmap, accountBalance);
                        } else {
                            // On a non-success status the OrderStatusBinder checks are tried in
                            // order; a balance error that carries no data body reports nothing to
                            // the view.
                            if (OrderStatusBinder.isBalanceError(response.getStatus())) {
                                QRCData data = response.getData();
                                if (data != null) {
                                    qrView.onBalanceInsufficient(data.getBalance());
                                }
                            } else if(OrderStatusBinder.isAccountError(response.getStatus())) {
                                qrView.onRefunding();
                            } else {
                                qrView.onLoadFailed(response.getMessage());
                            }

                        }
                    }
                });
    }

    /**
     * There is no onError override here, so transport failures reach only errorHandler and
     * accountView receives no call for them.
     */
    public void loadAccountStatus() {
        mModel.getQRAccountBalance()
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<QRAccountInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<QRAccountInfo> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseJson<QRAccountInfo> response) {
                        if (response.isSuccess()) {
                            QRAccountInfo accountInfo = response.getData();
                            // Status 2 is the only value that hides the balance; every other
                            // value, including 0, shows it.
                            if (accountInfo.getAcctStatus() == 2) {
                                accountView.showRefundUnavailable();
                            } else {
                                accountView.showBalance(accountInfo.getBalance());
                            }
                        } else {
                            accountView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests whatever page index and size helper holds at call time and replaces the shown list;
     * loadMoreJourney sends the same request but appends.
     */
    public void loadJourneyPage(RefreshHelper helper) {
        mModel.getQRJourneyRecords(helper.getPageIndex(), helper.getPageSize())
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<QRCJourneyRecord>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<QRCJourneyRecord>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseJson<List<QRCJourneyRecord>> response) {
                        if (response.isSuccess()) {
                            List<QRCJourneyRecord> journeys = response.getData();
                            // A null list and an empty list both end in showEmptyView.
                            if (journeys == null) {
                                journeyView.showEmptyView();
                                return;
                            }
                            if (!journeys.isEmpty()) {
                                journeyView.showJourneyRecords(journeys);
                            } else {
                                journeyView.showEmptyView();
                            }
                        } else {
                            journeyView.showErrorView();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.d("====>>onError()-->" + t.getMessage());
                        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            journeyView.showNetworkError();
                        } else if (t instanceof HttpException) {
                            journeyView.showErrorView();
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * Unlike loadJourneyPage, results are appended, and server replies, connection, timeout and
     * HTTP failures all show the retry view instead of an error view.
     */
    public void loadMoreJourney(RefreshHelper helper) {
        mModel.getQRJourneyRecords(helper.getPageIndex(), helper.getPageSize())
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<QRCJourneyRecord>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<QRCJourneyRecord>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseJson<List<QRCJourneyRecord>> response) {
                        if (response.isSuccess()) {
                            List<QRCJourneyRecord> journeys = response.getData();
                            if (journeys == null) {
                                journeyView.showEmptyView();
                                return;
                            }
                            // A null or empty page calls showEmptyView, the same as in
                            // loadJourneyPage.
                            if (!journeys.isEmpty()) {
                                journeyView.appendJourneyRecords(journeys);
                            } else {
                                journeyView.showEmptyView();
                            }
                        } else {
                            journeyView.showRetryView();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.d("====>>onError()-->" + t.getMessage());
                        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            journeyView.showRetryView();
                        } else if (t instanceof HttpException) {
                            journeyView.showRetryView();
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * Makes no request: an empty password or code shows checkFieldsFilled's message, otherwise
     * both values go to refundView.confirmRefund.
     */
    public void submitRefund(String loginPwd, String loginCode) {
        String errorMsg = checkFieldsFilled(loginPwd, loginCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            refundView.showMessage(errorMsg);
            return;
        }
        refundView.confirmRefund(loginPwd, loginCode);
    }

    public void requestRefund(String method, String loginCode) {
        // The first argument is 1 for every call. An isServiceError reply keeps the screen open
        // with the message; any other reply, success or not, shows the message and finishes.
        mModel.getQRCRefundInfo(1, method, loginCode)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<QRCAccountRefundInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<QRCAccountRefundInfo> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseJson<QRCAccountRefundInfo> response) {
                        if (response.isServiceError()) {
                            refundView.showMessage(response.getMessage());
                        } else {
                            refundView.showMessageAndFinish(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Reports only to qrView, so this presenter must have been built for a QRCView.
     */
    public void openAccount() {
        mModel.applyAccount()
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<QRAccountInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<QRAccountInfo> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseJson<QRAccountInfo> response) {
                        if (response.isSuccess()) {
                            qrView.onQrCodeActivated();
                        } else {
                            qrView.onNotActivated(response.getMessage());
                        }
                    }

                    // This onError never calls super, so errorHandler sees no failure from this
                    // request; every throwable ends in onNotActivated, with one message for
                    // connection or timeout and another for everything else.
                    @Override
                    public void onError(Throwable t) {
                        Logger.d("====>>onError:" + t.getMessage());
                        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            qrView.onNotActivated("网络连接错误");
                        } else {
                            qrView.onNotActivated("服务器访问错误");
                        }
                    }
                });
    }

    /**
     * Returns a message when either field is null or zero length, per TextUtils.isEmpty, and null
     * when both are filled; the caller tests the result with TextUtils.isEmpty.
     */
    private String checkFieldsFilled(String loginPwd, String loginCode) {
        if (TextUtils.isEmpty(loginPwd) || TextUtils.isEmpty(loginCode)) {
            return "请填写完整";
        }
        return null;
    }
}

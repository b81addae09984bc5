/*
 * Presenter for a family of bus-card screens. It sends card-list, transaction-record and
 * bind/recharge requests through the model and routes each reply to whichever of three view
 * interfaces the root view implements. The constructor picks that view once, so each instance
 * serves one screen type, and only the methods that report to that type reach a non-null view.
 * Each request is composed with RxUtils.applySchedulers on the root view and handled by an
 * ErrorHandleSubscriber, whose onNext passes the raw BaseJson to a typed handler. Unbinding and
 * recharging share one submission path, which tells the screens apart by the view passed in.
 */
package com.talvatro.yc.mvp.presenter;

import android.text.TextUtils;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.BusCardContract;
import com.talvatro.yc.mvp.model.entity.buscard.BondBusCard;
import com.talvatro.yc.mvp.model.entity.buscard.BondBusCards;
import com.talvatro.yc.mvp.model.entity.buscard.BusCardTransRecord;
import com.talvatro.yc.mvp.model.entity.buscard.BusCardTransRecords;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.jess.arms.mvp.BasePresenter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

/**
 * 我的公交卡：
 * <p>
 * 已绑定公交卡
 * 交易记录查询
 * 充值提交
 */
public class BusCardPresenter extends BasePresenter<BusCardContract.BusCardModel, com.jess.arms.mvp.IView> {

    /**
     * Passed to every ErrorHandleSubscriber here; errors a subscriber does not handle itself reach
     * it through super.onError.
     */
    RxErrorHandler errorHandler;

    /**
     * At most one of these three fields is non-null, and the constructor chooses it from the root
     * view's type.
     */
    private BusCardContract.BondBusCardView bondCardView;
    private BusCardContract.BusCardTransRecordView transRecordView;
    private BusCardContract.BindBusCardView rechargeView;

    public BusCardPresenter(BusCardContract.BusCardModel model, com.jess.arms.mvp.IView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        // The checks run in this order and stop at the first match, so a view implementing more
        // than one interface is stored only as the first; a view implementing none leaves all
        // three fields null.
        if (rootView instanceof BusCardContract.BondBusCardView) {
            this.bondCardView = (BusCardContract.BondBusCardView) rootView;
        } else if (rootView instanceof BusCardContract.BusCardTransRecordView) {
            this.transRecordView = (BusCardContract.BusCardTransRecordView) rootView;
        } else if (rootView instanceof BusCardContract.BindBusCardView) {
            this.rechargeView = (BusCardContract.BindBusCardView) rootView;
        }
    }

    /**
     * 拉取已绑定公交卡信息
     */
    public void loadBondCards() {
        // Replies go only to the bond-card view, so this is usable only on a presenter built with
        // that view type.
        mModel.getBondBusCards()
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleBondCards(json);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // When ErrorHelper.handleError returns false, the error passes on to the
                        // RxErrorHandler through the superclass; otherwise nothing more is done
                        // here.
                        if (!ErrorHelper.handleError(t, bondCardView))
                            super.onError(t);
                    }
                });
    }


    /**
     * The raw BaseJson from onNext arrives here as BaseJson<BondBusCards> through an unchecked
     * conversion, so the payload type is taken as given by the model call.
     */
    private void handleBondCards(BaseJson<BondBusCards> json) {
        if (json.isSuccess()) {
            List<BondBusCard> cardList = json.getData().getRecordList();
            // A null list and an empty list are treated alike: both show the no-cards state
            // instead of handing an empty list to onBusCardsLoaded.
            if (cardList == null || cardList.size() == 0) {
                bondCardView.showNoBondCards();
                return;
            }
            bondCardView.onBusCardsLoaded(cardList);
        } else {
            // A failed reply passes the server's message to the view's load-error callback.
            bondCardView.onLoadError(json.getMessage());
        }
    }

    /**
     * 以状态 "0" 提交，结果回调给交易记录页面
     */
    public void unbindCard(String cardNo) {
        // Submits status "0" with no verify code or amount; because the target is the
        // transaction-record view, submitAndReport answers through onUnbindSuccess or
        // onUnbindFailed.
        submitAndReport(this.transRecordView, "0", cardNo, null, null);
    }

    /**
     * 加载更多交易记录
     */
    public void loadMoreRecords(String cardNo, RefreshHelper refreshHelper) {
        // Page and page size are read from the RefreshHelper at call time; this presenter never
        // changes them, so moving to another page is left to the caller.
        mModel.getBusCardTransRecords(cardNo, refreshHelper.getPage(), refreshHelper.getPageSize())
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleMoreRecords(json);
                    }

                    @Override
                    public void onError(Throwable t) {
                        com.orhanobut.logger.Logger.e("====>>onError()-->" + t.getMessage());
                        // Connection failures and socket timeouts show a network error, and a
                        // Retrofit HttpException (a non-2xx reply) shows a server error; anything
                        // else goes to the RxErrorHandler.
                        if (t instanceof ConnectException || t instanceof SocketTimeoutException)
                            transRecordView.showMoreNetworkError();
                        else if (t instanceof HttpException) {
                            transRecordView.showMoreServerError();
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

    private void handleMoreRecords(BaseJson<BusCardTransRecords> json) {
        if (json.isSuccess()) {
            List<BusCardTransRecord> records = json.getData().getRecordList();
            // Null and empty pages both end loading more with showNoMore.
            if (records == null) {
                transRecordView.showNoMore();
                return;
            }
            if (records.size() == 0) {
                transRecordView.showNoMore();
                return;
            }
            transRecordView.showMoreRecords(records);
        } else {
            // A failed reply shows the load-more failure without the server's message.
            transRecordView.showMoreFailure();
        }
    }


    /**
     * 交易记录--分页查询
     */
    public void loadRecordPage(String cardNo, RefreshHelper refreshHelper) {
        // Sends the same request as loadMoreRecords; only the view callbacks differ, using the
        // plain variants instead of the "More" ones.
        mModel.getBusCardTransRecords(cardNo, refreshHelper.getPage(), refreshHelper.getPageSize())
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleRecordPage(json);
                    }

                    @Override
                    public void onError(Throwable t) {
                        com.orhanobut.logger.Logger.e("====>>onError()-->" + t.getMessage());
                        if (t instanceof ConnectException || t instanceof SocketTimeoutException)
                            transRecordView.showNetworkError();
                        else if (t instanceof HttpException) {
                            transRecordView.showServerError();
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

    private void handleRecordPage(BaseJson<BusCardTransRecords> json) {
        if (json.isSuccess()) {
            List<BusCardTransRecord> records = json.getData().getRecordList();
            // Null or empty records show the empty state rather than an empty list.
            if (records == null) {
                transRecordView.showEmpty();
                return;
            }
            if (records.size() == 0) {
                transRecordView.showEmpty();
                return;
            }
            transRecordView.showRecords(records);
        } else {
            transRecordView.showFailure();
        }
    }

    /**
     * 充值：输入完整时以状态 "1" 提交，否则提示
     */
    public void recharge(String cardNo, String verifyCode, String rechargeAmount) {
        // validateInput returns null when all three fields are filled, so an empty hint means the
        // input may be submitted.
        String errorHint = validateInput(cardNo, verifyCode, rechargeAmount);
        if (TextUtils.isEmpty(errorHint)) {
            // Example: cardNo "8801", verifyCode "1234" and amount "50" give no hint and submit
            // with status "1"; with verifyCode "" the hint is shown and nothing is sent.
            submitAndReport(this.rechargeView, "1", cardNo, verifyCode, rechargeAmount);
        } else {
            this.rechargeView.showMessage(errorHint);
        }
    }


    /**
     * 提交并把结果回调给对应页面
     */
    private void submitAndReport(com.jess.arms.mvp.IView mView, String rechargeStatus, String cardNo, String verifyCode, String amount) {
        // The reply is routed by mView's runtime type, not by which public method made the call; a
        // null mView matches neither branch, so the reply is dropped without any callback.
        mModel.bindBusCard(rechargeStatus, cardNo, verifyCode, amount)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleResult(json);
                    }

                    private void handleResult(BaseJson json) {
                        // BindBusCardView is tested first, so a view implementing both interfaces
                        // always gets the bind callbacks.
                        if (mView instanceof BusCardContract.BindBusCardView) {
                            BusCardContract.BindBusCardView rechargeView = (BusCardContract.BindBusCardView) mView;
                            if (json.isSuccess()) {
                                rechargeView.onBindSuccess();
                            } else {
                                rechargeView.onBindError(json.getMessage());
                            }
                        } else if (mView instanceof BusCardContract.BusCardTransRecordView) {
                            BusCardContract.BusCardTransRecordView recordView = (BusCardContract.BusCardTransRecordView) mView;
                            if (json.isSuccess()) {
                                recordView.onUnbindSuccess();
                            } else {
                                recordView.onUnbindFailed(json.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 检查输入是否完整，不完整时返回提示语
     */
    private String validateInput(String cardNo, String verifyCode, String amount) {
        // TextUtils.isEmpty treats null and "" alike, so a missing field and a blank one give the
        // same hint.
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(verifyCode)) {
            return "请填写完整";
        }
        return null;
    }


}

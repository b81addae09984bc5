/*
 * Serves three student-card screens from one presenter: the cards that can be applied for, a paged
 * list of application orders, and the application form. The constructor keeps the injected view in
 * whichever of three typed fields matches its interface. Each public method talks only to its own
 * field, so loadEnableCards needs an enable view, refreshOrders and loadMoreOrders need an order
 * view, and applyStuCard needs an apply view. Every request goes from the model through
 * RxUtils.applySchedulers into an ErrorHandleSubscriber. Its onNext forwards to a local handler
 * that branches on isSuccess.
 */
package com.talvatro.yc.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.StuCardContract;
import com.talvatro.yc.mvp.contract.StuCardContract.StuCardApplyView;
import com.talvatro.yc.mvp.contract.StuCardContract.StuCardEnableView;
import com.talvatro.yc.mvp.contract.StuCardContract.StuCardOrderView;
import com.talvatro.yc.mvp.model.entity.stucard.ApplyEnableStuCardsResult;
import com.talvatro.yc.mvp.model.entity.stucard.ApplyStuCardOrder;
import com.talvatro.yc.mvp.model.entity.stucard.StuCardApplyEnable;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IView;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

public class StuCardPresenter extends BasePresenter<StuCardContract.StuCardModel, IView> {
    /**
     * Field-injected, so it is set only after the constructor returns; each subscriber reads it
     * when its request starts.
     */
    @Inject
    RxErrorHandler errorHandler;

    /**
     * At most one of these three fields is non-null, and the choice is made once in the
     * constructor.
     */
    private StuCardEnableView enableCardView;
    private StuCardOrderView orderView;
    private StuCardApplyView applyView;
    @Inject
    public StuCardPresenter(StuCardContract.StuCardModel cardMode, IView cardView) {
        super(cardMode, cardView);

        // The instanceof checks run in this order, so a view implementing more than one interface
        // is stored only under the first match, and a view matching none leaves all three fields
        // null.
        if(cardView instanceof StuCardEnableView) {
            this.enableCardView = (StuCardEnableView) cardView;
        } else if(cardView instanceof StuCardOrderView) {
            this.orderView = (StuCardOrderView) cardView;
        } else if(cardView instanceof StuCardApplyView) {
            this.applyView = (StuCardApplyView) cardView;
        }
    }

    /**
     * Returns null when the form is valid, otherwise the message to show. The emptiness check
     * covers all nine fields first, so an empty mobile yields the fill-in message rather than the
     * phone-number one; only a non-empty mobile reaches RegexUtils.isMobileSimple.
     */
    private String validateApplyForm(String stuIdNo, String studentId, String realName, String sex, String nation,
                                     String certificateNo, String schoolId, String mobile, String familyAddress) {
        if(TextUtils.isEmpty(stuIdNo) || TextUtils.isEmpty(studentId) || TextUtils.isEmpty(realName) || TextUtils.isEmpty(sex)
            || TextUtils.isEmpty(nation) || TextUtils.isEmpty(certificateNo) || TextUtils.isEmpty(schoolId)
            || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(familyAddress)) {
            return "请完善信息";
        } else if(!RegexUtils.isMobileSimple(mobile)) {
            return "请输入正确的手机号码";
        } else {
            return null;
        }
    }

    /**
     * Loads the cards eligible for application and marks each with the status shared by the whole
     * response.
     */
    public void loadEnableCards() {
        mModel.getEnableStuCards()
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ApplyEnableStuCardsResult>>(errorHandler) {
                    void handleEnableCards(BaseJson<ApplyEnableStuCardsResult> json) {
                        if(json.isSuccess()) {
                            List<StuCardApplyEnable> enableCards = json.getData().getStuCards();
                            // A null list and an empty list both end in showEmpty.
                            if(enableCards == null) {
                                enableCardView.showEmpty();
                            } else if(enableCards.size() == 0) {
                                enableCardView.showEmpty();
                            } else {
                                for(StuCardApplyEnable enable : enableCards) {
                                    // Every card gets the same flag: true only when the response's
                                    // applyStatus is the string "2", and TextUtils.equals gives
                                    // false for a null status. For example, applyStatus "2" with
                                    // three cards marks all three as applying.
                                    enable.setApplying(TextUtils.equals("2", json.getData().getApplyStatus()));
                                }
                                enableCardView.showStuCards(enableCards);
                            }
                        } else {
                            enableCardView.showMessage(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.e("====>>onError()-->>" + t.getMessage());
                        // fall back to the default handling only when the helper did not handle the error
                        if(!ErrorHelper.handleError(t, enableCardView)) {
                            super.onError(t);
                        }
                    }

                    @Override
                    public void onNext(BaseJson json) {
                        handleEnableCards(json);
                    }
                });
    }

    /**
     * Reloads the order list for the page and size currently held by refreshHelper; the presenter
     * reads the page but never changes it.
     */
    public void refreshOrders(final RefreshHelper refreshHelper) {
        mModel.getApplyStuCardOrders(refreshHelper.getCurrentPage(), refreshHelper.getPageSize())
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ApplyStuCardOrder>>>(errorHandler) {
                    void handleOrders(BaseJson<List<ApplyStuCardOrder>> baseJson) {
                        if(baseJson.isSuccess()) {
                            List<ApplyStuCardOrder> orders = baseJson.getData();
                            // Null, empty and filled lists are all passed unchanged to showOrders,
                            // so the view decides how to present an empty or null result.
                            if(orders == null) {
                                orderView.showOrders(orders);
                            } else if(orders.isEmpty()) {
                                orderView.showOrders(orders);
                            } else {
                                orderView.showOrders(orders);
                            }
                        } else {
                            // A business failure uses the same retry state as a network or HTTP
                            // failure.
                            orderView.showRetry();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Connection, timeout and HTTP errors become showRetry; anything else goes
                        // to the default RxErrorHandler handling instead of the view.
                        if(t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            orderView.showRetry();
                        } else if(t instanceof HttpException) {
                            orderView.showRetry();
                        } else {
                            super.onError(t);
                        }
                    }

                    @Override
                    public void onNext(BaseJson json) {
                        handleOrders(json);
                    }
                });
    }

    /**
     * Validates locally before any request, and nothing is sent when a validation message comes
     * back. This request passes true to applySchedulers, unlike the list loads.
     */
    public void applyStuCard(String stuIdNo, String studentId, String realName, String sex, String nation,
                             String certificateNo, String schoolId, String mobile, String familyAddress) {
        String formError = validateApplyForm(stuIdNo, studentId, realName, sex, nation,
                certificateNo, schoolId, mobile, familyAddress);
        // TextUtils.isEmpty treats the null returned for a valid form as empty, so valid input
        // continues to the request.
        if(!TextUtils.isEmpty(formError)) {
            applyView.showMessage(formError);
            return;
        }

        mModel.applyStuCard(stuIdNo, studentId, realName, sex, nation,
                certificateNo, schoolId, mobile, familyAddress)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    // Success calls onSubmitSuccess, and anything else shows the server message.
                    // Network errors are not overridden here, so they take the default handler
                    // path.
                    void handleApplyResult(BaseJson baseJson) {
                        if(baseJson.isSuccess()) {
                            applyView.onSubmitSuccess();
                        } else {
                            applyView.showMessage(baseJson.getMessage());
                        }

                    }

                    @Override
                    public void onNext(BaseJson json) {
                        handleApplyResult(json);
                    }
                });
    }

    /**
     * Fetches a page to append, using whatever page refreshHelper holds. The presenter does not
     * advance it, so the helper must already point at the page to load.
     */
    public void loadMoreOrders(final RefreshHelper refreshHelper) {
        mModel.getApplyStuCardOrders(refreshHelper.getCurrentPage(), refreshHelper.getPageSize())
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ApplyStuCardOrder>>>(errorHandler) {
                    void handleMoreOrders(BaseJson<List<ApplyStuCardOrder>> baseJson) {
                        if(baseJson.isSuccess()) {
                            List<ApplyStuCardOrder> orders = baseJson.getData();
                            // A null or empty page triggers showNoMore; a non-empty page is
                            // appended to the shown orders.
                            if(orders == null) {
                                orderView.showNoMore();
                            } else if(orders.isEmpty()) {
                                orderView.showNoMore();
                            } else {
                                orderView.appendOrders(orders);
                            }
                        } else {
                            // A business failure shows retry. This subscriber has no onError
                            // override, so network and HTTP errors take the default RxErrorHandler
                            // path rather than showRetry.
                            orderView.showRetry();
                        }
                    }

                    @Override
                    public void onNext(BaseJson json) {
                        handleMoreOrders(json);
                    }
                });
    }
}

/*
 * Declares the account model and the views that present its results. BankCardModel is the single
 * data source: each call returns an Observable of BaseJson that a presenter subscribes to, and the
 * presenter then drives one of the views below. Paged lists use a show-then-append pattern and
 * report no data, no internet and server failure through separate callbacks. Payment and bank card
 * views also expose loading-dialog and message callbacks around each request.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.entity.Bill;
import com.talvatro.yc.mvp.model.entity.BindStatus;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.entity.FAQ;
import com.talvatro.yc.mvp.model.entity.Message;
import com.talvatro.yc.mvp.model.entity.ModifyUserInfo;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.entity.OrderIsPaid;
import com.talvatro.yc.mvp.model.entity.QRData;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.DealUnfinishOrderParams;
import com.talvatro.yc.mvp.model.pojo.request.PicInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * The user's account: messages, FAQ, orders, bills, bank cards and real name, and the personal
 * information (PersonalModel).
 */
public interface AccountContract {

    /**
     * Shared by every account presenter, so any change to a signature here affects all of them.
     */
    interface BankCardModel extends IModel {

        Observable<BaseJson<List<FAQ>>> getFaqList();

        /**
         * Takes an int rather than a boolean; its values are defined by the implementation.
         */
        Observable<BaseJson<QRData>> getTrafficQr(int isNeedOfflineQr);

        Observable<BaseJson<Order>> getRequestOrder(int flowNo, int lang);

        /**
         * Page and size come before lang here, whereas getDealingList puts lang first. Because the
         * parameters are all ints, a swapped order still compiles.
         */
        Observable<BaseJson<List<Message>>> getMessages(int page, int size, int lang);

        /**
         * Returns a raw BaseJson, as do the other calls that carry no typed data; callers can read
         * only the envelope.
         */
        Observable<BaseJson> readMessage(int lang, int isRead, String msgId);

        /**
         * Five parameters in the order lang, page, orderFrom, size, shouldPage; mixing up the int
         * positions compiles without error.
         */
        Observable<BaseJson<List<Dealing>>> getDealingList(int lang, int page, String orderFrom, int size, int shouldPage);

        Observable<BaseJson<Order>> getOrderDetail(int lang, int flowNo, String orderFrom, String orderNo);

        /**
         * Fetches by order number with its own paging parameters, unlike getOrderDetail.
         */
        Observable<BaseJson<Order>> getOrderByNo(int lang, String orderNo, int page, int size, String orderFrom);

        Observable<BaseJson> dealUnfinishOrder(DealUnfinishOrderParams params);

        Observable<BaseJson<Bill>> getBill(String ky3Num);

        /**
         * Mixes a String and an int key, so both parts are needed to identify the order.
         */
        Observable<BaseJson<OrderIsPaid>> getOrderIsPaid(String orderOne, int orderTwo);

        Observable<BaseJson> getBindCardVerifyCode(String bankCardNum, String bankUid);

        Observable<BaseJson> tftFastPay(String orderNo, String verifyCode, String cardNum);

        Observable<BaseJson> realNameAuth(String name, String idCardNo, String idCardType, String ky3Num);

        /**
         * Seven String parameters in a fixed order; a swapped pair compiles silently.
         */
        Observable<BaseJson<BankCardInfo>> bindBankCard(String name, String idCardNo, String bankCardNum, String phoneNum, String email, String vcBank, String ky3Num);

        /**
         * Sends a list of PicInfo items together with the ky3Num value.
         */
        Observable<BaseJson<ModifyUserInfo>> modifyUserInfo(String ky3Num, List<PicInfo> datas);

        Observable<BaseJson<MyAccountInfo>> getMyAccountInfo();

        /**
         * Paged like getMessages, with page before size.
         */
        Observable<BaseJson<List<BankCardInfo>>> getMyBankCards(int page, int size);

        Observable<BaseJson<BindStatus>> getBindStatus(String ky3Num);

        Observable<BaseJson<List<Message>>> getUnreadMessages();

        Observable<BaseJson> unbindCard(String bankCardNum);

        Observable<BaseJson<Dealing>> getDealing();

        Observable<BaseJson<List<Banner>>> getBanners(String bannerType);

        Observable<BaseJson> checkOldPwd(String pwdSha);

        /**
         * Amount is an int and comes second. In createCardRechargeOrder below, it comes fourth,
         * after the password and the card type.
         */
        Observable<BaseJson<Order>> fetchRechargeOrder(int fundsChannel, int amount, String tradingPassword, String cardNumber);

        /** A card's recharge order (the entity card), paid with the pay password. */
        Observable<BaseJson<Order>> createCardRechargeOrder(int fundsChannel, String tradingPassword, int cardType, int amount, String cardNumber);
    }

    /** The account: its balance and status, and the state of its last dealing (for a refund). */
    interface MyAccountView extends IView {

        /**
         * Receives the unwrapped data, whereas handleAccountInfo gets the whole envelope so the
         * view can inspect it itself.
         */
        void showAccountInfo(MyAccountInfo data);

        /**
         * Gets the full BaseJson, so the view handles both the status and the data.
         */
        void showDealingStatus(BaseJson<Dealing> data);

        void handleAccountInfo(BaseJson<MyAccountInfo> data);
    }

    /** The account's recharge: the order, its payment and the server's confirmation. */
    interface View2 extends IView {

        void onRechargeSuccess();

        void onOrderCreated(Order order);

        /**
         * Errors and warnings arrive through separate callbacks, both as plain strings.
         */
        void onPayError(String errorMessage);

        void onPayWarning(String errorMessage);

        /**
         * Hands the order back so the view can try it again.
         */
        void onRetryOrder(Order order);

        void onPayConfirmFailed();

        void onMessage(String message);

        /**
         * Asks the view to restart the payment result check.
         */
        void recheckPaymentResult();

        void showMessageDialog(String message);

        void showLoadingDialog();

        void hideLoadingDialog();
    }

    /** A month's bill. */
    interface BillView extends IView {

        void showBill(Bill bill);
    }

    /** The dealings of a month, a page at a time. */
    interface DealingView extends IView {

        /**
         * The first page replaces the list; appendDealings below adds later pages.
         */
        void showDealings(List<Dealing> dealings);

        void showEmptyView();

        void appendDealings(List<Dealing> dealings);

        /**
         * Signals that the last page has been reached, as opposed to a failure.
         */
        void showNoMoreData();

        /**
         * The three failure states (server error, no internet, no data) are reported separately
         * from showEmptyView.
         */
        void onServerError();

        void onNoInternet();

        void onNoData();
    }

    /** The messages: the three categories with their unread counts, or one category's list. */
    interface MessageContractView extends IView {

        /** The first page (or the three categories). */
        void showMessages(List<Message> messages);

        /** The next page. */
        void appendMessages(List<Message> messages);

        /**
         * Shown when the first load returns nothing.
         */
        void showEmptyMessages();

        void showLoadError();

        /**
         * The next page came back empty; showLoadMoreError covers a request that failed.
         */
        void showLoadMoreEnd();

        void showLoadMoreError();

        /** A message was deleted: the list loads again. */
        void showRefreshingDeferred();

        /**
         * Separate no-data, no-internet and server-error callbacks mirror the other list views.
         */
        void onNoData();

        void onNoInternet();

        void onServerError();
    }

    /** The FAQ screen. */
    interface FaqView extends IView {

        /**
         * The FAQ list has no paging, so there is only a show callback plus the three failure
         * states.
         */
        void showFaqs(List<FAQ> faqs);

        void onNoData();

        void onNoInternet();

        void onServerError();
    }

    /** The older nickname screen. */
    interface ModifyNickNameView extends IView {
        void onModifyNickNameSuccess();
    }

    /** Real name by a quick-pay bank card: the form, its code, the bind and the bank's page. */
    interface RealNameView extends IView {

        /**
         * Called once the code request succeeds.
         */
        void onVerifyCodeSent();

        /** The request failed: the general message. */
        void showEmptyError();

        /**
         * The many message callbacks differ only in how the view presents the string.
         */
        void showWarning(String warning);

        void showLoadingDialog();

        void hideLoadingDialog();

        void showNotice(String notice);

        void showTip(String tip);

        void showRedMessage(String message);

        void showDialog(String message);

        void showError(String message);

        void showFailure(String message);

        /** The real name is stored: its screen replaces this one. */
        void showRealNameInfo();

        void onAuthSucceeded();

        /**
         * Receives the bound card returned by the model's bindBankCard.
         */
        void onBankCardBound(BankCardInfo cardInfo);

        /** The form is being submitted: it takes no input. */
        void onSubmitStarted();

        /** The submission ended: the form takes input again. */
        void onAuthFinished();
    }

    /** The bound bank cards, a page at a time. */
    interface MyBankCardView extends IView {

        /**
         * Paged like the other lists: show for the first page, append for later ones.
         */
        void showBankCards(List<BankCardInfo> bankCards);

        void appendBankCards(List<BankCardInfo> bankCards);

        void showNoMoreData();

        void showEmptyView();

        void onNoData();

        void onNoInternet();

        void onServerError();
    }

    /** Binding a bank card: the SMS code, the card's check and the binding. */
    interface BindBankCardView extends IView {

        void showPrompt(String prompt);

        void showTip(String tip);

        void showLoadingDialog();

        /**
         * Named dismiss here but hide in the other views; implementers must use the names as
         * declared.
         */
        void dismissLoadingDialog();

        void showFailure(String failMsg);

        /**
         * Takes a single String, which the view uses to open the password dialog.
         */
        void showPasswordDialog(String oderId);

        void clearMessage();

        void showNotice(String message);

        /**
         * Starts the view's countdown after a code is sent.
         */
        void startVerifyCodeTimer();

        void showWarning(String message);

        /**
         * Receives the bound card's information once binding completes.
         */
        void onBindSuccess(BankCardInfo bankCardInfo);

        void finishOnBindStatus();

        void onResetNextButton();

        void onShowLoading();
    }

    /** A bound card's detail, where it is unbound. */
    interface BankCardInfoDetailView extends IView {

        /**
         * Success and completion are separate callbacks, and failure comes with a message.
         */
        void onUnbindSuccess();

        void onUnbindComplete();

        void onUnbindFail(String message);
    }

    /** The entity card recharge's pay step: the balance, the amount and channel, the order. */
    interface EntityRechargeView extends IView {

        void onShowError(String message);

        void showMessageDialog(String message);

        /**
         * The balance arrives first so the view can check the amount before an order is made.
         */
        void onAccountInfoLoaded(MyAccountInfo info);

        void onOrderLoaded(Order order);

        /**
         * Receives the whole BaseJson, leaving the view to read the error from the envelope.
         */
        void onPasswordError(BaseJson baseJson);

        /** The pay password was right: the order is made. */
        void submitRecharge();
    }

    /** A card recharge's result, with banners. */
    interface RechargeSuccessView extends IView {

        /**
         * The banners come from the model's getBanners call.
         */
        void showBanners(List<Banner> banners);
    }
}

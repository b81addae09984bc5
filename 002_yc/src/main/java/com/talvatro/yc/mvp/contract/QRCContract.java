/*
 * Covers the QR-code ride account with one model, QRCModel, and five views. The model reads the
 * account info or balance, opens an account, fetches the code's data, pages ride records, and gets
 * refund info for a channel, account name and number. QRCView receives the code as a Bitmap with a
 * balance, or else one of several states. QRCJourneyView separates the first page from appended
 * pages and has its own empty, retry, load-more and error views.
 */
package com.talvatro.yc.mvp.contract;

import android.graphics.Bitmap;

import com.talvatro.yc.mvp.model.entity.QRAccountInfo;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCAccountRefundInfo;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCData;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCJourneyRecord;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * 乘车二维码 (the city QR code): the QR code, its account, its ride records and its refund.
 */
public interface QRCContract {

    interface QRCModel extends IModel {
        Observable<BaseJson<QRAccountInfo>> getQRAccountInfo();

        /**
         * Ride records are paged by index and size, and appendJourneyRecords takes the later
         * pages.
         */
        Observable<BaseJson<List<QRCJourneyRecord>>> getQRJourneyRecords(int pageIndex, int pageSize);

        Observable<BaseJson<QRCAccountRefundInfo>> getQRCRefundInfo(int refundChannel, String refundAccountUsername, String refundAccountNo);

        /**
         * Returns the same QRAccountInfo type as getQRAccountInfo.
         */
        Observable<BaseJson<QRAccountInfo>> getQRAccountBalance();

        Observable<BaseJson<QRCData>> getQRCData();

        Observable<BaseJson<QRAccountInfo>> applyAccount();
    }

    /** The QR code screen. */
    interface QRCView extends IView {
        void onQrCodeLoaded(Bitmap bitmap, int balance);

        void onLoadFailed(String message);

        void onNotActivated(String message);

        void onRefunding();

        void onBalanceInsufficient(int balance);

        void onQrCodeActivated();
    }

    /** The QR account screen. */
    interface QRCAccountView extends IView {
        void showRefundUnavailable();

        void showBalance(int balanceFen);
    }

    /** The ride records screen. */
    interface QRCJourneyView extends IView {
        void showJourneyRecords(List<QRCJourneyRecord> journeyRecords);

        void appendJourneyRecords(List<QRCJourneyRecord> journeyRecords);

        void hideLoadMore();

        void showTimeoutError();

        void showNetworkError();

        void showRetryView();

        void showLoadMoreView();

        void showErrorView();

        void hideRefreshing();

        void showEmptyView();
    }

    interface QRCInfoView extends IView {
    }

    /** The refund of the QR account. */
    interface RefundView extends IView {
        void showMessageAndFinish(String message);

        void confirmRefund(String username, String id);
    }
}

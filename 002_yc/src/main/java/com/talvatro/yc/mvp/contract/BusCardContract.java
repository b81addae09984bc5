/*
 * Defines three screens around one model, BusCardModel, which lists the bound cards, pages a
 * card's transaction records, and binds or unbinds a card. Binding and unbinding share
 * bindBusCard, so BindBusCardView and BusCardTransRecordView both depend on its opt argument. The
 * record view has two parallel sets of outcome callbacks, one for the first page and one prefixed
 * More for later pages, so a later page's result is reported apart from the first page's.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.buscard.BondBusCard;
import com.talvatro.yc.mvp.model.entity.buscard.BondBusCards;
import com.talvatro.yc.mvp.model.entity.buscard.BusCardTransRecord;
import com.talvatro.yc.mvp.model.entity.buscard.BusCardTransRecords;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * 我的公交卡: the bound bus cards, binding one, and a card's transaction records and unbinding.
 */
public interface BusCardContract {

    /** The bound cards, followed by the "add" item. */
    interface BondBusCardView extends IView {
        void onBusCardsLoaded(List<BondBusCard> busCards);

        void showNoBondCards();

        void showNetworkError();

        void showLoadFailed();

        /**
         * Unlike showNetworkError and showLoadFailed, this outcome carries the message text.
         */
        void onLoadError(String errorMessage);
    }

    /** The card number, holder and ID of the card to bind. */
    interface BindBusCardView extends IView {
        void onBindSuccess();

        void onBindError(String message);
    }

    /** One card: its records a page at a time, and unbinding it. */
    interface BusCardTransRecordView extends IView {
        void showRecords(List<BusCardTransRecord> list);

        void showEmpty();

        void showFailure();

        void showNetworkError();

        void showServerError();

        void showMoreRecords(List<BusCardTransRecord> list);

        void showNoMore();

        void showMoreFailure();

        void showMoreNetworkError();

        void showMoreServerError();

        void onUnbindSuccess();

        void onUnbindFailed(String message);
    }

    interface BusCardModel extends IModel {
        /**
         * Returns the BondBusCards wrapper, whereas onBusCardsLoaded takes a List<BondBusCard>.
         */
        Observable<BaseJson<BondBusCards>> getBondBusCards();

        /**
         * pageIndex and pageSize pick the page of one card's records. The reply is the
         * BusCardTransRecords wrapper, while showRecords and showMoreRecords take a
         * List<BusCardTransRecord>.
         */
        Observable<BaseJson<BusCardTransRecords>> getBusCardTransRecords(String cardNo, int pageIndex, int pageSize);

        /** opt "1" binds the card, "0" unbinds it. */
        Observable<BaseJson> bindBusCard(String opt, String cardNo, String cardUsername, String userIdNo);
    }
}

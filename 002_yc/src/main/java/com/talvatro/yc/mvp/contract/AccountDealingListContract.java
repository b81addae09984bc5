/*
 * Pairs the account-history screen's callbacks with one model call. The model returns a page of
 * AccountDealing items wrapped in BaseJson from AccountDealingParams. The view receives either
 * that list or one of four callbacks for an error message, no data, no connection or a server
 * error.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.AccountDealing;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.AccountDealingParams;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/** The account's history, a page at a time from a start id. */
public interface AccountDealingListContract {

    interface View extends IView {

        void showAccountDealings(List<AccountDealing> list);

        void onLoadError(String message);

        void onNoData();

        void onNoInternet();

        void onServerError();
    }

    interface Model extends IModel {

        Observable<BaseJson<List<AccountDealing>>> getAccountDealings(AccountDealingParams params);
    }
}

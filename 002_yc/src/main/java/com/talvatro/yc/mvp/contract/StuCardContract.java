/*
 * Declares three views for the student-card screens and one model they share. The enable view
 * shows card types or an empty state. The apply view learns whether the submission succeeded. The
 * order view separates a first load, a pull-to-refresh and loading more, replacing rows with
 * showOrders and adding them with appendOrders.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.stucard.ApplyEnableStuCardsResult;
import com.talvatro.yc.mvp.model.entity.stucard.ApplyStuCardOrder;
import com.talvatro.yc.mvp.model.entity.stucard.StuCardApplyEnable;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * 学生卡: the card types to apply for, the application with its pictures, and the user's
 * applications a page at a time.
 */
public interface StuCardContract {

    interface StuCardEnableView extends IView {
        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showStuCards(List<StuCardApplyEnable> enables);

        void showEmpty();
    }

    interface StuCardApplyView extends IView {
        void showMessage(String message);

        void onSubmitSuccess();
    }

    interface StuCardOrderView extends IView {
        void showOrders(List<ApplyStuCardOrder> data);

        void appendOrders(List<ApplyStuCardOrder> data);

        void showLoading();

        void showLoadingMore();

        void stopLoadingMore();

        void showRetry();

        void showNoMore();

        void stopLoading();

        void showProgress();

        void stopRefreshing();
    }

    interface StuCardModel extends IModel {
        Observable<BaseJson<ApplyEnableStuCardsResult>> getEnableStuCards();

        /**
         * Paged by page number and page size. The result is a bare list with no total count, so
         * the caller can only judge the end of the data from the rows returned, for example fewer
         * rows than count.
         */
        Observable<BaseJson<List<ApplyStuCardOrder>>> getApplyStuCardOrders(int page, int count);

        /**
         * Sends the whole application in one request: the four photos go as Base64 strings beside
         * the text fields, so each picture must be encoded before the call. Only a status-only
         * BaseJson comes back.
         */
        Observable<BaseJson> applyStuCard(String stuCardHeighId, String cardFrontPicBase64, String cardBackPicBase64,
                                          String oneInchWithHatBase64, String oneInchWithoutHatBase64, String stuName,
                                          String stuCardNumber, String stuCardHeigh, String stuAddr);
    }
}

/*
 * Fetches the questions of one FAQ type through a single model call. The view gets either the list
 * or one of three cases: no data, no connection or a server error.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.FAQ;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * The questions of one FAQ type (FAQ2Model).
 */
public interface FaqContract {

    interface FaqView extends IView {

        void showFaqs(List<FAQ> faqs);

        void onNoData();

        void onNoInternet();

        void onServerError();
    }

    interface Model extends IModel {

        Observable<BaseJson<List<FAQ>>> getFaqs(String faqType);
    }
}

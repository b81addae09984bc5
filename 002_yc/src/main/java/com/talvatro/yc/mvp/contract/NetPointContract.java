/*
 * Defines two views that share NetPointModel: the home tab's news and banners, and the paged list
 * of service points. The model pages points, loads the point types used for filtering, fetches
 * banners by adPosition, and uploads device information from UploadDevicesInfosParams. On the
 * point view, showPoints and appendPoints separate the first page from later ones. showNoMore,
 * onNoData, onNoInternet and onServerError must be implemented, whereas the reset and toast
 * methods default to doing nothing.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.entity.NetPoint;
import com.talvatro.yc.mvp.model.entity.News;
import com.talvatro.yc.mvp.model.entity.Type;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.UploadDevicesInfosParams;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * The home tab's banners and news, and the service points (网点) list.
 */
public interface NetPointContract {

    interface FinalApplyCardView extends IView {

        /** A tapped news item. */
        void showNews(News news);

        void showNewsList(List<News> newsList);

        void showBanners(List<Banner> banners);
    }

    /** The tab (NetPointFragment) acts on every call; the defaults are for the standalone list
     * (NetPointActivity), which has nothing to do for them. */
    interface NetPointView extends IView {

        default void onListReset() {
        }

        /** A page failed: the list starts again from its first page. */
        default void onLoadFailed() {
        }

        void showNoMore();

        /** The next page of points. */
        void appendPoints(List<NetPoint> points);

        default void showToast(String message) {
        }

        /** The first page of points. */
        void showPoints(List<NetPoint> points);

        /** The point types the list can be filtered by. */
        void setTypes(List<Type> types);

        default void onFilterReset() {
        }

        void onNoData();

        void onNoInternet();

        void onServerError();
    }

    interface NetPointModel extends IModel {

        Observable<BaseJson<List<News>>> getNews();

        Observable<BaseJson> uploadDevicesInfo(UploadDevicesInfosParams params);

        Observable<BaseJson<List<Type>>> getNetPointTypes(String typeId);

        /**
         * Pages by index and size within a city, with both coordinates as strings and longitude
         * before latitude.
         */
        Observable<BaseJson<List<NetPoint>>> getNetPoints(String city, int pageIndex, int pageSize, String longitude, String latitude);

        Observable<BaseJson<List<Banner>>> getBanners(String adPosition);
    }
}

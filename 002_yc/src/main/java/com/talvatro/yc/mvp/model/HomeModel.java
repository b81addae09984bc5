/*
 * Serves home and network point data: news, device info upload, network point types, paged network
 * points, and banners. Banners go through BannerApi and everything else goes through
 * CommonApiService. Most requests carry a sign computed with Md5Util.encodeMd5 over the request's
 * own inputs, so a change to any signed field must also change the string that is encoded.
 * uploadDevicesInfo is the one call that forwards a caller-built params object with no sign added.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.NetPointContract;
import com.talvatro.yc.mvp.model.api.service.BannerApi;
import com.talvatro.yc.mvp.model.api.service.CommonApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.entity.NetPoint;
import com.talvatro.yc.mvp.model.entity.News;
import com.talvatro.yc.mvp.model.entity.Type;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.BannersParams;
import com.talvatro.yc.mvp.model.pojo.request.NetPointParams;
import com.talvatro.yc.mvp.model.pojo.request.SignParams;
import com.talvatro.yc.mvp.model.pojo.request.TypeListParams;
import com.talvatro.yc.mvp.model.pojo.request.UploadDevicesInfosParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel extends BaseModel implements NetPointContract.NetPointModel {

    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<List<News>>> getNews() {
        RequestBodyBuilder instance = RequestBodyBuilder.getInstance();
        // The news request has no inputs of its own, so its sign comes from the builder's
        // getSignContent value. The same builder instance then builds the body.
        String signContent = instance.getSignContent();
        SignParams signParams = new SignParams(Md5Util.encodeMd5(signContent));
        return mRepositoryManager.obtainRetrofitService(CommonApiService.class).getNews(instance.build(signParams));
    }

    @Override
    public Observable<BaseJson> uploadDevicesInfo(UploadDevicesInfosParams requestBody) {
        // The caller's params are forwarded unchanged. Nothing is signed or filled in here.
        return mRepositoryManager.obtainRetrofitService(CommonApiService.class).uploadDevicesInfo(RequestBodyBuilder.getInstance().build(requestBody));
    }

    @Override
    public Observable<BaseJson<List<Type>>> getNetPointTypes(String typeId) {
        // typeId is sent both as it is and inside the encoded sign, so the two always come from
        // the same value.
        return mRepositoryManager.obtainRetrofitService(CommonApiService.class).getTypes(
                RequestBodyBuilder.getInstance().build(new TypeListParams(typeId, Md5Util.encodeMd5(typeId))));
    }

    @Override
    public Observable<BaseJson<List<NetPoint>>> getNetPoints(String city, int pageIndex, int pageSize, String longitude, String latitude) {

        // The parts are joined with no separator, in the same order as the constructor arguments.
        // For example, city "A", page 1, size 20, longitude "113.2" and latitude "23.1" give
        // "A120113.223.1". A null city joins as the text "null".
        String sign = Md5Util.encodeMd5(city + pageIndex + pageSize + longitude + latitude);
        NetPointParams netPointParams = new NetPointParams(city, pageIndex, pageSize, longitude, latitude, sign);
        return mRepositoryManager.obtainRetrofitService(CommonApiService.class).getNetPoints(RequestBodyBuilder.getInstance().build(netPointParams));
    }

    @Override
    public Observable<BaseJson<List<Banner>>> getBanners(String adPosition) {
        BannersParams requestBody = new BannersParams();
        requestBody.setBannerType(adPosition);
        // The sign covers only adPosition, which is also the value sent as the banner type.
        requestBody.setSign(Md5Util.encodeMd5(adPosition));

        return mRepositoryManager.obtainRetrofitService(BannerApi.class).getBanners(RequestBodyBuilder.getInstance().build(requestBody));
    }

}

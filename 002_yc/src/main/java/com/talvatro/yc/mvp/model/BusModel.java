/*
 * Runs bus line and stop queries over BusApi: searching lines by name, finding stops near a
 * coordinate, and loading a line's detail either plainly or by direction. Every method sets only
 * its own fields on a new BusServiceParams, wraps it with RequestBodyBuilder and returns the
 * service Observable without transforming the response. The two detail methods send identical
 * parameters and differ only in the endpoint they call.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.BusContract;
import com.talvatro.yc.mvp.model.api.service.BusApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.businquiries.BusInquiry;
import com.talvatro.yc.mvp.model.entity.businquiries.BusLineDetail;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStop;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.BusServiceParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class BusModel extends BaseModel implements BusContract.BusModel {
    public BusModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<List<BusInquiry>>> searchBusLines(String selectName) {
        BusApi busApi = mRepositoryManager.obtainRetrofitService(BusApi.class);
        RequestBodyBuilder instance = RequestBodyBuilder.getInstance();
        BusServiceParams build = new BusServiceParams();
        // The search text is sent exactly as typed. Trimming, or handling an empty name, is left
        // to the caller.
        build.setSelectName(selectName);
        return busApi.searchBusLines(instance.build(build));
    }

    @Override
    public Observable<BaseJson<List<BusStop>>> getNearbyStops(String longitude, String latitude) {

        BusServiceParams build = new BusServiceParams();
        // Longitude and latitude are strings, so their formatting and precision are fixed by the
        // caller. They are sent exactly as given, with no parsing or range check.
        build.setLongitude(longitude);
        build.setLatitude(latitude);

        return mRepositoryManager.obtainRetrofitService(BusApi.class).getNearbyStops(RequestBodyBuilder.getInstance()
                .build(build));
    }

    @Override
    public Observable<BaseJson<BusLineDetail>> getBusLineDetail(String lineNo, String busDirection, String nowStationNo) {
        BusApi busApi = mRepositoryManager.obtainRetrofitService(BusApi.class);
        BusServiceParams build = new BusServiceParams();
        // Together, lineNo, busDirection and nowStationNo identify the line, its direction and the
        // current station for the detail lookup.
        build.setLineNo(lineNo);
        build.setBusDirection(busDirection);
        build.setNowStationNo(nowStationNo);
        return busApi.getBusLineDetail(RequestBodyBuilder.getInstance()
                .build(build));
    }

    @Override
    public Observable<BaseJson<BusLineDetail>> getBusLineDetailByDirection(String lineNo, String busDirection, String nowStationNo) {
        BusApi busApi = mRepositoryManager.obtainRetrofitService(BusApi.class);
        BusServiceParams build = new BusServiceParams();
        // Sends the same three fields as getBusLineDetail but calls getBusLineDetailByDirection,
        // so the two requests stay alike only as long as both methods set the same fields.
        build.setLineNo(lineNo);
        build.setBusDirection(busDirection);
        build.setNowStationNo(nowStationNo);
        return busApi.getBusLineDetailByDirection(RequestBodyBuilder.getInstance()
                .build(build));
    }
}

/*
 * Loads paged QR-code journey records through TrafficQRApiService, with one method for bus routes
 * and one for metro routes. Both build a fresh TrafficQRJourneyParams holding the page, page size
 * and a fixed routing type. They serialise it with the RequestBodyBuilder singleton and return the
 * Retrofit Observable. The return type is generic, so the payload holds bus or metro routing data.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.TrafficQRJourneyContract;
import com.talvatro.yc.mvp.model.api.service.TrafficQRApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.QRJourneyData;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.TrafficQRJourneyParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class TrafficQRJourneyModel extends BaseModel implements TrafficQRJourneyContract.TrafficQRJourneyModel
{
    public TrafficQRJourneyModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public Observable<BaseJson<QRJourneyData<QrBusRoutingData>>> getBusRoutingJourneys( int pageIndex, int pageSize )
    {
        TrafficQRJourneyParams trafficQRJourneyParams = new TrafficQRJourneyParams();
        // pageSize goes into count and pageIndex into page, so the service field names differ from
        // this method's parameters.
        trafficQRJourneyParams.setCount( pageSize );
        trafficQRJourneyParams.setPage( pageIndex );
        // Routing type 2 goes with the bus endpoint and the QrBusRoutingData result type. Keep the
        // type, the endpoint and the generic argument paired when editing.
        trafficQRJourneyParams.setRoutingType( 2 );
        RequestBody requestBody = RequestBodyBuilder.getInstance().build( trafficQRJourneyParams );
        return mRepositoryManager.obtainRetrofitService( TrafficQRApiService.class ).getBusRoutingJourneys( requestBody );
    }

    @Override
    public Observable<BaseJson<QRJourneyData<QrMetroRoutingData>>> getMetroRoutingJourneys( int pageIndex, int pageSize )
    {
        TrafficQRJourneyParams trafficQRJourneyParams = new TrafficQRJourneyParams();
        trafficQRJourneyParams.setCount( pageSize );
        trafficQRJourneyParams.setPage( pageIndex );
        // Routing type 1 is paired with the metro endpoint and QrMetroRoutingData.
        trafficQRJourneyParams.setRoutingType( 1 );
        RequestBody requestBody = RequestBodyBuilder.getInstance().build( trafficQRJourneyParams );
        return mRepositoryManager.obtainRetrofitService( TrafficQRApiService.class ).getMetroRoutingJourneys( requestBody );
    }
}

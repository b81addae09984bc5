/*
 * Issues the vehicle-rental requests through RentVehicleApiService: paged lists of available
 * vehicles and of rental orders, and binding a vehicle. Each call fills a fresh
 * RentVehicleServiceParams and serialises it with the RequestBodyBuilder singleton. It returns the
 * Retrofit Observable unsubscribed. No sign or hashing is added to any of these bodies.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.rentcar.RentVehicleContract;
import com.talvatro.yc.mvp.model.api.service.RentVehicleApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.rentcar.RentEnableVehicle;
import com.talvatro.yc.mvp.model.entity.rentcar.RentVehicleOrder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.RentVehicleServiceParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class RentVehicleModel extends BaseModel implements RentVehicleContract.RentVehicleModel
{
    public RentVehicleModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public Observable<BaseJson< List<RentEnableVehicle> > > getEnableVehicles( int page, int count )
    {
        RentVehicleServiceParams rentVehicleServiceParams = new RentVehicleServiceParams();
        // page and count go through unchanged, with no bound or base applied here, so the caller's
        // paging scheme has to match the server's.
        rentVehicleServiceParams.setPage( page );
        rentVehicleServiceParams.setCount( count );
        return mRepositoryManager.obtainRetrofitService( RentVehicleApiService.class ).getEnableVehicles( RequestBodyBuilder.getInstance().build( rentVehicleServiceParams ) );
    }

    @Override
    public Observable<BaseJson> bindVehicle( String busId, String connectMethod, String username )
    {
        RentVehicleServiceParams rentVehicleServiceParams = new RentVehicleServiceParams();
        // busId, connectMethod and username are set as given. The response is typed as a bare
        // BaseJson with no payload type.
        rentVehicleServiceParams.setBusId( busId );
        rentVehicleServiceParams.setConnectMethod( connectMethod );
        rentVehicleServiceParams.setUsername( username );
        return mRepositoryManager.obtainRetrofitService( RentVehicleApiService.class ).bindVehicle( RequestBodyBuilder.getInstance().build( rentVehicleServiceParams ) );
    }

    @Override
    public Observable<BaseJson<List<RentVehicleOrder>>> getRentVehicleOrders( int page, int count )
    {
        RentVehicleServiceParams rentVehicleServiceParams = new RentVehicleServiceParams();
        // Uses the same paging fields as getEnableVehicles but sends them to the orders endpoint.
        rentVehicleServiceParams.setPage( page );
        rentVehicleServiceParams.setCount( count );
        return mRepositoryManager.obtainRetrofitService( RentVehicleApiService.class ).getRentVehicleOrders( RequestBodyBuilder.getInstance().build( rentVehicleServiceParams ) );
    }
}

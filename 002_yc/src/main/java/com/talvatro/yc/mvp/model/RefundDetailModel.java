/*
 * Fetches the details of one transaction, keyed by onLineTN, through AccountApi. It returns the
 * Retrofit Observable for the caller to subscribe to.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.RefundDetailContract;
import com.talvatro.yc.mvp.model.api.service.AccountApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RefundDetailModel extends BaseModel implements RefundDetailContract.RefundDetailModel
{
    com.google.gson.Gson         gson;
    Application              application;

    public RefundDetailModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public Observable<BaseJson<Dealing>> getDealingDetail( String onLineTN )
    {
        // The body is a plain map with the single key "onLineTN" rather than a params class. The
        // key string is the only thing naming the field, so its spelling must stay exactly as
        // written.
        Map<String, String> map = new HashMap<>();
        map.put( "onLineTN", onLineTN );
        return mRepositoryManager.obtainRetrofitService( AccountApi.class ).getDealingDetail( RequestBodyBuilder.getInstance().build( map ) );
    }

    @Override
    public void onDestroy()
    {
        // BaseModel cleans up first, and then the two held references are cleared.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

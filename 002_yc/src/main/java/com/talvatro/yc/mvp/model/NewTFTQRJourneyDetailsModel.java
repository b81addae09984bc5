/*
 * Gives the journey-details screen one network action, resolving an unfinished order. It takes a
 * DealUnfinishOrderParams built by the caller, wraps it with RequestBodyBuilder and posts it to
 * AccountApi.dealUnfinishOrder. No fields are hashed or filled here, so every value comes from the
 * caller.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.JourneyDetailsContract;
import com.talvatro.yc.mvp.model.api.service.AccountApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.DealUnfinishOrderParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * description: 快速扫码付款行程详情Model
 */

public class NewTFTQRJourneyDetailsModel  extends BaseModel implements JourneyDetailsContract.NewTFTQRJourneyDetailsContract {

    com.google.gson.Gson mGson;
    Application mApplication;

    public NewTFTQRJourneyDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson> dealUnfinishOrder(DealUnfinishOrderParams params) {
        // This is the same request PersonalModel.dealUnfinishOrder sends.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).dealUnfinishOrder(
                RequestBodyBuilder.getInstance().build(params));
    }

    @Override
    public void onDestroy() {
        // Teardown order: parent first, then the Gson and Application references.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


}

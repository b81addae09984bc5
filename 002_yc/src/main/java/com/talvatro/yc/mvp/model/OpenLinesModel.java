/*
 * Fetches the list of opened lines for the open-lines screen through LinesApi.getOpenLines,
 * returning the list inside BaseJson. The request wraps an OpenLinesParams whose only argument is
 * null, so nothing from the caller goes into the body.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.OpenLinesContract;
import com.talvatro.yc.mvp.model.net.api.LinesApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.OpenLines;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.OpenLinesParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * 开通线路的model
 */
public class OpenLinesModel extends BaseModel implements OpenLinesContract.OpenLinesModel {
    com.google.gson.Gson mGson;
    Application mApplication;

    public OpenLinesModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<List<OpenLines>>> getOpenLines() {
        // The LinesApi service is requested from the repository manager on each call instead of
        // being kept in a field.
        return mRepositoryManager.
                obtainRetrofitService(LinesApi.class).getOpenLines(
                RequestBodyBuilder.getInstance().build(
                        new OpenLinesParams(null)
                )
        );
    }

    @Override
    public void onDestroy() {
        // Parent teardown first, then the Gson and Application references are released.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}

/*
 * Fetches app version information. getAppVersion gets the CommonApiService Retrofit interface from
 * the repository manager, builds a request body with no parameters through the shared
 * RequestBodyBuilder, and returns the service Observable to the caller unchanged.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.AboutUsContract;
import com.talvatro.yc.mvp.model.api.service.CommonApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class AboutUsModel extends BaseModel implements AboutUsContract.Model {
    Gson gson;
    Application application;

    public AboutUsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<AppVersionInfo>> getAppVersion() {
        CommonApiService service = mRepositoryManager.obtainRetrofitService(CommonApiService.class);
        RequestBodyBuilder instance = RequestBodyBuilder.getInstance();
        // Null is passed because this call has no request parameters of its own. The body comes
        // only from the builder's shared envelope.
        com.talvatro.yc.mvp.model.pojo.RequestBody requestBody = instance.build(null);
        return service.getAppVersion(requestBody);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs BaseModel's teardown first, then drops the Gson and Application references so that
        // a destroyed model holds neither.
        this.gson = null;
        this.application = null;
    }
}

/*
 * Loads FAQ entries of a given type through AccountApi. getFaqs builds FaqParams with a null first
 * argument and the requested type, wraps them with RequestBodyBuilder, and returns the Observable
 * of the list. onDestroy clears the held references after the base teardown.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.FaqContract;
import com.talvatro.yc.mvp.model.api.service.AccountApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.FAQ;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.FaqParams;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class FAQ2Model extends BaseModel implements FaqContract.Model {
    Gson gson;
    Application application;

    public FAQ2Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<List<FAQ>>> getFaqs(String faqType) {
        AccountApi accountApi = mRepositoryManager.obtainRetrofitService(AccountApi.class);
        RequestBodyBuilder instance1 = RequestBodyBuilder.getInstance();
        // faqType is passed as given, so an empty or null type is not screened here.
        FaqParams faqParams = new FaqParams(null, faqType);
        return accountApi.getFaqs(instance1.build(faqParams));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

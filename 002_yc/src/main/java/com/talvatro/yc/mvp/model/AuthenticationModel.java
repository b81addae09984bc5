/*
 * Submits a name and an ID number for authentication. authenticate packs both into
 * AuthenticationParams, wraps them with RequestBodyBuilder and posts them through TradePwdApi. The
 * result is an untyped BaseJson, so callers get no typed payload back.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.AuthenticationContract;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.AuthenticationParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class AuthenticationModel extends BaseModel implements AuthenticationContract.Model {
    public AuthenticationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson> authenticate(String name, String idNo) {
        AuthenticationParams authenticationParams = new AuthenticationParams(name, idNo);
        // No checks on name or idNo happen in this method. Empty or null values are handed to
        // AuthenticationParams exactly as received.
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(authenticationParams);
        TradePwdApi tradePwdApi = mRepositoryManager.obtainRetrofitService(TradePwdApi.class);
        return tradePwdApi.authenticate(requestBody);
    }
}

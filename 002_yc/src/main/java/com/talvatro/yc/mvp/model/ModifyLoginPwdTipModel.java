/*
 * Sends a verification code of a given type through TradePwdApi. sendVerifyCode builds
 * GetVerifyCodeParams from the code type and its Md5Util.encodeMd5 value, wraps them with
 * RequestBodyBuilder, sets msisdn on the built body and posts it. This is the same request that
 * LoginVeryfiedCodeModel.sendVerifyCode builds. onDestroy clears the held references after the
 * base teardown.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.ModifyLoginPwdTipContract;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.GetVerifyCodeParams;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class ModifyLoginPwdTipModel extends BaseModel implements ModifyLoginPwdTipContract.ModifyLoginPwdTipModel {
    Gson gson;
    Application application;

    public ModifyLoginPwdTipModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseJson> sendVerifyCode(String msisdn, String verifyCodeType) {


        GetVerifyCodeParams requestBody = new GetVerifyCodeParams(verifyCodeType,
                Md5Util.encodeMd5(verifyCodeType));

        RequestBody body = RequestBodyBuilder.getInstance().build(requestBody);
        // msisdn goes on the built body, not into the params, so this line depends on build having
        // already returned the RequestBody.
        body.setMsisdn(msisdn);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).sendVerifyCode(body);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

/*
 * Requests the SMS verification code for the forgot-password flow. sendForgetPwdVerifyCode wraps a
 * GetVerifyCodeParams with RequestBodyBuilder and posts it to TradePwdApi.sendVerifyCode, the same
 * endpoint the login-by-code and register models use.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.NewForgetPwdContract;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.GetVerifyCodeParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * description: 新的忘记密码Model
 */

public class NewForgetPwdModel extends BaseModel implements NewForgetPwdContract.ForgetPwdModel {

    com.google.gson.Gson mGson;
    Application mApplication;

    public NewForgetPwdModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson> sendForgetPwdVerifyCode(String msisdn, String code) {
        // code is sent both as given and as its encodeMd5 digest.
        GetVerifyCodeParams params = new GetVerifyCodeParams(code, Md5Util.encodeMd5(code));
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(params);
        // msisdn is a field of the built envelope, so it is set only after build has returned it.
        requestBody.setMsisdn(msisdn);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).sendVerifyCode(requestBody);
    }

    @Override
    public void onDestroy() {
        // The parent teardown runs first, then this model's Gson and Application references are
        // cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


}

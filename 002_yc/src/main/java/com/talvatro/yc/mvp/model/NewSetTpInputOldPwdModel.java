/*
 * Checks the current trade password before a new one is set. checkOldTradePwd hashes the given
 * value and places it in CheckOldPwdParams, then wraps it with RequestBodyBuilder. It posts the
 * result to TradePwdApi.checkOldPwd, building the same request as PersonalModel.checkOldPwd.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.NewSetTpInputOldPwdContract;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.CheckOldPwdParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 确认旧交易密码
 */
public class NewSetTpInputOldPwdModel extends BaseModel implements NewSetTpInputOldPwdContract.NewSetTpInputOldPwdModel {
    com.google.gson.Gson mGson;
    Application mApplication;

    public NewSetTpInputOldPwdModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson> checkOldTradePwd(String tradePwdMd532) {
        // The same digest fills both constructor arguments, so there is no separate concatenated
        // sign input here.
        CheckOldPwdParams params = new CheckOldPwdParams(Md5Util.encodeMd5(tradePwdMd532),  Md5Util.encodeMd5(tradePwdMd532) );
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(params);
        // No msisdn is set on this envelope, unlike the verify-code requests.
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).checkOldPwd(requestBody);
    }

    @Override
    public void onDestroy() {
        // Parent teardown first, then the Gson and Application references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}

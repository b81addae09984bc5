/*
 * Handles SMS verification codes for login through TradePwdApi: sending a code of a given type,
 * checking a code the user entered, and logging in with a code. All three methods build their
 * params, wrap them with RequestBodyBuilder, and then set msisdn on the built RequestBody instead
 * of inside the params. The code login also attaches the push client id.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.LoginVerifyCodeContract;
import com.talvatro.yc.mvp.model.api.push.client.ApiClientProvider;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.CheckVerifyCodeParams;
import com.talvatro.yc.mvp.model.pojo.request.GetVerifyCodeParams;
import com.talvatro.yc.mvp.model.pojo.request.LoginByVerifyCodeParams;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class LoginVeryfiedCodeModel extends BaseModel
        implements LoginVerifyCodeContract.VerifyCodeModel {
    Gson gson;
    Application application;


    public LoginVeryfiedCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 发送验证码
     * @param msisdn         msisdn
     * @param verifyCodeType 短信验证码type
     * @return Observable<BaseJson>
     */
    @Override
    public Observable<BaseJson> sendVerifyCode(String msisdn, String verifyCodeType) {
        // verifyCodeType is sent twice, once as it is and once through Md5Util.encodeMd5 as the
        // sign. msisdn takes no part in that sign.
        GetVerifyCodeParams getVerifyCodeParams = new GetVerifyCodeParams(verifyCodeType, Md5Util.encodeMd5(verifyCodeType));
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(getVerifyCodeParams);
        requestBody.setMsisdn(msisdn);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).sendVerifyCode(requestBody);
    }

    /**
     * 检验验证码
     * @param msisdn         msisdn
     * @param verifyCode     验证码
     * @param verifyCodeType 短信验证码type
     * @return Observable<BaseJson>
     */
    @Override
    public Observable<BaseJson> checkVerifyCode(String msisdn, String verifyCode, String verifyCodeType) {

        // Only verifyCodeType is encoded for the sign. The entered verifyCode is sent as given and
        // is not part of the encoded value.
        CheckVerifyCodeParams checkVerifyCodeParams = new CheckVerifyCodeParams( verifyCode, verifyCodeType,
                Md5Util.encodeMd5(verifyCodeType));

        RequestBody requestBody = RequestBodyBuilder.getInstance().build(checkVerifyCodeParams);
        requestBody.setMsisdn(msisdn);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).checkVerifyCode(requestBody);
    }

    /**
     * 登录接口
     * @param msisdn     msisdn
     * @param verifyCode 验证码
     * @return Observable<BaseJson<User>>
     */
    @Override
    public Observable<BaseJson<User>> loginByVerifyCode(String msisdn, String verifyCode) {
        LoginByVerifyCodeParams getVerifyCodeParams = new LoginByVerifyCodeParams();
        // The push client id comes from ApiClientProvider for the current context, as in the
        // password login, so both login paths send it.
        getVerifyCodeParams.setCidGetui(ApiClientProvider.getInstance().getCid(ContextUtils.obtainContext()));
        getVerifyCodeParams.setVerifyCode(verifyCode);

        RequestBody requestBody = RequestBodyBuilder.getInstance().build(getVerifyCodeParams);
        // As in the other two methods, msisdn goes on the envelope after build, not into the
        // params.
        requestBody.setMsisdn(msisdn);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).loginByVerifyCode(requestBody);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The references are cleared only after the base teardown has run.
        this.gson = null;
        this.application = null;
    }
}

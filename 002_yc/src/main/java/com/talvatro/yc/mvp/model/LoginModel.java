/*
 * Logs in with a phone number and password through TradePwdApi. login puts the encoded password
 * and the push client id into LoginParams and builds the common request body from them. Only after
 * that does it set msisdn on the resulting RequestBody, then it returns the Observable of the User
 * response.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.NewLoginContract;
import com.talvatro.yc.mvp.model.api.push.client.ApiClientProvider;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.LoginParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements NewLoginContract.LoginModel {

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 登录接口
     * @param msisdn           手机号
     * @param password         用户密码
     * @return Observable<BaseJson<User>>
     */
    @Override
    public Observable<BaseJson<User>> login(String msisdn, String password) {

        // Both LoginParams constructor arguments receive the same Md5Util.encodeMd5(password)
        // value.
        LoginParams loginParams = new LoginParams(Md5Util.encodeMd5(password),Md5Util.encodeMd5(password));
        // The push client id is looked up from ApiClientProvider for the current context. It is
        // set on the params before build, so it ends up in the body.
        loginParams.setCidGetui(ApiClientProvider.getInstance().getCid(ContextUtils.obtainContext()));
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(loginParams);
        // msisdn is set on the built envelope rather than in LoginParams. This line must therefore
        // follow build, because before build there is no RequestBody to set it on.
        requestBody.setMsisdn(msisdn);
        TradePwdApi tradePwdApi = mRepositoryManager.obtainRetrofitService(TradePwdApi.class);
        Observable<BaseJson<User>> login = tradePwdApi.login(requestBody);
        return login;
    }

}

/*
 * Builds the password-related requests for changing or first setting the trade password, changing
 * the login password, and asking for an SMS code. Each method fills a params object and wraps it
 * with RequestBodyBuilder. It then sends the result through the TradePwdApi service from the
 * inherited repository manager and returns the Observable to the caller. Every signature input is
 * a concatenation of the values placed in the body, run through Md5Util.encodeMd5.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.ModifyPwdContract;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.GetVerifyCodeParams;
import com.talvatro.yc.mvp.model.pojo.request.ModifyLoginPwdParams;
import com.talvatro.yc.mvp.model.pojo.request.ModifyTPParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 修改登录密码Model
 * Modify the login password Model
 */
public class ModifyPwdModel extends BaseModel implements ModifyPwdContract.ModifyPwdModel {

    public ModifyPwdModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 修改交易密码
     */
    @Override
    public Observable<BaseJson> modifyTradePwd(String oldPwdMd532, String newPwd) {
        // The old value passes through encodeMd5 before going in the second slot, and the new one
        // is sent as given in the third. The mode is 1, and the sign input is old + new + "1", so
        // "a" and "b" give "ab1". The first and last slots are null.
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).modifyTradePwd(
                RequestBodyBuilder.getInstance().build(
                        new ModifyTPParams(
                                null,
                                Md5Util.encodeMd5(oldPwdMd532),
                                newPwd,
                                1,
                                Md5Util.encodeMd5(oldPwdMd532 + newPwd + "1"),
                                //不需要短信验证码参数
                                null
                        )
                )
        );
    }

    @Override
    public Observable<BaseJson> modifyLoginPwd(String msisdn, String oldPwd, String newPwd) {
        // The sign input is oldPwd + newPwd with no mode digit, so "a" and "b" give "ab". The old
        // value is hashed and the new one is sent as given.
        ModifyLoginPwdParams params = new ModifyLoginPwdParams(Md5Util.encodeMd5(oldPwd), newPwd, Md5Util.encodeMd5(oldPwd + newPwd));
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(params);
        // msisdn belongs to the built RequestBody, not to the params, so it can only be set after
        // build returns and before the call.
        requestBody.setMsisdn(msisdn);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).modifyLoginPwd(requestBody);
    }

    @Override
    public Observable<BaseJson> setTradePwd(String msisdn, String pwd) {
        // Same endpoint as modifyTradePwd, told apart by mode 0 and the filled slots. msisdn and
        // pwd are both hashed and the third slot is null. The sign input is msisdn + pwd + "0", so
        // "138" and "p" give "138p0".
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).modifyTradePwd(
                RequestBodyBuilder.getInstance().build(
                        new ModifyTPParams(
                                Md5Util.encodeMd5(msisdn),
                                Md5Util.encodeMd5(pwd),
                                null
                                , 0,
                                Md5Util.encodeMd5(msisdn + pwd + "0")
                                , null
                        )
                )
        );
    }


    @Override
    public Observable<BaseJson> sendVerifyCode(String msisdn, String pwd) {
        // The code travels twice, raw and as its digest, and msisdn is again set on the envelope
        // after build.
        GetVerifyCodeParams params = new GetVerifyCodeParams(pwd, Md5Util.encodeMd5(pwd));
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(params);
        requestBody.setMsisdn(msisdn);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).sendModifyPwdVerifyCode(requestBody);
    }
}

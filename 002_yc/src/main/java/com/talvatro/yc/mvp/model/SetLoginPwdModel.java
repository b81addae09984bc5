/*
 * Builds the login-password change and user-registration requests sent through TradePwdApi. Both
 * methods hash the password fields with Md5Util and add an MD5 sign over concatenated fields. They
 * serialise the params with the RequestBodyBuilder singleton and then set msisdn on the resulting
 * RequestBody. Finally they return the Retrofit Observable unsubscribed.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.LoginSetPwdContract;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.ModifyLoginPwdParams;
import com.talvatro.yc.mvp.model.pojo.request.RegisterParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class SetLoginPwdModel extends BaseModel implements LoginSetPwdContract.SetLoginPwdModel
{
    com.google.gson.Gson gson;
    Application      application;

    public SetLoginPwdModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public Observable<BaseJson> setLoginPwd( String phoneNumber, String originLoginPwd, String newLoginPwd )
    {
        // The old password is sent only as its MD5 and the new one as plain text. The sign is the
        // MD5 of the old and new passwords joined with no separator; for old "a" and new "b" it is
        // MD5 of "ab".
        ModifyLoginPwdParams modifyLoginPwdParams = new ModifyLoginPwdParams( Md5Util.encodeMd5( originLoginPwd ), newLoginPwd, Md5Util.encodeMd5( originLoginPwd + newLoginPwd ) );
        RequestBody requestBody = RequestBodyBuilder.getInstance().build( modifyLoginPwdParams );
        // msisdn is set on the body after build, so it sits outside the params and is not covered
        // by the sign.
        requestBody.setMsisdn( phoneNumber );
        return mRepositoryManager.obtainRetrofitService( TradePwdApi.class ).setLoginPwd( requestBody );
    }

    @Override
    public Observable<BaseJson> registerUser( String msisdn, String loginPwd, String phoneNumber, String verifyCode, String serialNumber )
    {
        // The password is sent as its MD5, but the sign covers the plain password. The sign is the
        // MD5 of phoneNumber + loginPwd + verifyCode + serialNumber in that order, so reordering
        // the concatenation changes the sign.
        RegisterParams registerParams = new RegisterParams( phoneNumber, Md5Util.encodeMd5( loginPwd ), verifyCode, serialNumber, Md5Util.encodeMd5( phoneNumber + loginPwd + verifyCode + serialNumber ) );
        RequestBody requestBody = RequestBodyBuilder.getInstance().build( registerParams );
        // msisdn and phoneNumber are separate arguments: msisdn goes on the body, while
        // phoneNumber goes into the params and the sign.
        requestBody.setMsisdn( msisdn );
        return mRepositoryManager.obtainRetrofitService( TradePwdApi.class ).registerUser( requestBody );
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

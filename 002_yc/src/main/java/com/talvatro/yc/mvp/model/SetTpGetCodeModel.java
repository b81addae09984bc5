/*
 * Requests and checks the verification code used when setting a trade password, through
 * TradePwdApi. Each method builds its params with an MD5 sign from Md5Util and serialises them
 * with the RequestBodyBuilder singleton. It then sets the phone number as the body's msisdn and
 * returns the Retrofit Observable unsubscribed.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.SetTpGetCodeContract;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.CheckVerifyCodeParams;
import com.talvatro.yc.mvp.model.pojo.request.GetVerifyCodeParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class SetTpGetCodeModel extends BaseModel implements SetTpGetCodeContract.SetTpGetCodeModel
{
    com.google.gson.Gson gson;
    Application      application;

    public SetTpGetCodeModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public Observable<BaseJson> getTpVerifyCode( String phoneNumber, String newTp )
    {
        // newTp goes into the params as given, alongside its MD5, which serves as the sign.
        GetVerifyCodeParams tradePwdVerifyCodeParams = new GetVerifyCodeParams( newTp, Md5Util.encodeMd5( newTp ) );
        RequestBody requestBody = RequestBodyBuilder.getInstance().build( tradePwdVerifyCodeParams );
        requestBody.setMsisdn( phoneNumber );
        return mRepositoryManager.obtainRetrofitService( TradePwdApi.class ).getTpVerifyCode( requestBody );
    }

    @Override
    public Observable<BaseJson> checkTpVerifyCode( String phoneNumber, String serialNumber, String verifyCode )
    {
        // These are the same code-plus-MD5 params that PhoneNumberChangeCheckModel.checkVerifyCode
        // builds, and they go to the same TradePwdApi endpoint. Here the phone number is also set
        // as msisdn.
        CheckVerifyCodeParams checkVerifyCodeParams = new CheckVerifyCodeParams( serialNumber, verifyCode, Md5Util.encodeMd5( verifyCode ) );
        RequestBody requestBody = RequestBodyBuilder.getInstance().build( checkVerifyCodeParams );
        requestBody.setMsisdn( phoneNumber );
        return mRepositoryManager.obtainRetrofitService( TradePwdApi.class ).checkVerifyCode( requestBody );
    }

    @Override
    public void onDestroy()
    {
        // BaseModel cleans up first, and then the gson and application references are cleared.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

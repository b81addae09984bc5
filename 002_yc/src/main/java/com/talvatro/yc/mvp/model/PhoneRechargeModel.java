/*
 * Supplies the phone top-up calls through CommonApiService: listing recharge amounts, looking up
 * Qcellcore data for a number, creating an order and paying it. Every method builds its body with
 * the RequestBodyBuilder singleton and returns the Retrofit Observable without subscribing. The
 * order-creation and payment params come fully built from the caller and are serialised as given.
 * The amount list and the Qcellcore lookup build their params here, each with an MD5 sign from
 * Md5Util.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.PhoneRechargeContract;
import com.talvatro.yc.mvp.model.api.service.CommonApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.PayPhoneRechargeResponse;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeBean;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeOrderResponse;
import com.talvatro.yc.mvp.model.entity.Qcellcore;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.PayPhoneRechargeOrderParams;
import com.talvatro.yc.mvp.model.pojo.request.PhoneRechargeAmountParams;
import com.talvatro.yc.mvp.model.pojo.request.PhoneRechargeOrderParams;
import com.talvatro.yc.mvp.model.pojo.request.QcellcoreParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class PhoneRechargeModel extends BaseModel implements PhoneRechargeContract.PhoneRechargeModel
{
    com.google.gson.Gson gson;
    Application      application;

    public PhoneRechargeModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public Observable<BaseJson<List<PhoneRechargeBean>>> getPhoneRechargeAmounts()
    {
        // The params carry the fixed value 1 and the MD5 of the string "1", so the sign is always
        // computed from the same text as the numeric field. Changing one of them means changing
        // both.
        PhoneRechargeAmountParams phoneRechargeAmountParams = new PhoneRechargeAmountParams( 1, Md5Util.encodeMd5( "1" ) );
        return mRepositoryManager.obtainRetrofitService( CommonApiService.class ).getPhoneRechargeAmounts( RequestBodyBuilder.getInstance().build( phoneRechargeAmountParams ) );
    }

    @Override
    public Observable<BaseJson<PayPhoneRechargeResponse>> payPhoneRecharge( PayPhoneRechargeOrderParams payPhoneRechargeOrderParams )
    {
        // The caller's params are serialised exactly as given; no field is added or hashed here.
        return mRepositoryManager.obtainRetrofitService( CommonApiService.class ).payPhoneRecharge( RequestBodyBuilder.getInstance().build( payPhoneRechargeOrderParams ) );
    }

    @Override
    public Observable<BaseJson<PhoneRechargeOrderResponse>> createPhoneRechargeOrder( PhoneRechargeOrderParams phoneRechargeOrderParams )
    {
        // As with payment, the order params arrive complete from the caller and pass straight to
        // the builder.
        return mRepositoryManager.obtainRetrofitService( CommonApiService.class ).createPhoneRechargeOrder( RequestBodyBuilder.getInstance().build( phoneRechargeOrderParams ) );
    }

    @Override
    public Observable<BaseJson<Qcellcore>> getQcellcore( String phoneNumber )
    {
        // The sign is the MD5 of the same phoneNumber that is sent in clear, so the number and its
        // sign always come from one value.
        return mRepositoryManager.obtainRetrofitService( CommonApiService.class ).getQcellcore( RequestBodyBuilder.getInstance().build( new QcellcoreParams( phoneNumber, Md5Util.encodeMd5( phoneNumber ) ) ) );
    }

    @Override
    public void onDestroy()
    {
        // The base model's cleanup runs first; only then are the gson and application references
        // dropped, so this model holds neither after destruction.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

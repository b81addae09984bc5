/*
 * Requests a phone-change verification code through TradePwdApi. It wraps the number and serial
 * number in GetChangePhoneCodeParams, serialises them with the RequestBodyBuilder singleton and
 * returns the Retrofit Observable, which sends nothing until it is subscribed.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.PhoneNumberChangeContract;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.GetChangePhoneCodeParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class PhoneNumberChangeModel extends BaseModel implements PhoneNumberChangeContract.PhoneNumberChangeModel {
    public PhoneNumberChangeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson> getChangePhoneCode(String phoneNumber,
                                                   String serialNumber) {
        // The constructor takes the serial number before the phone number, the reverse of this
        // method's parameters. This is the same call order used in
        // PhoneNumberChangeCheckModel.getChangePhoneCode.
        GetChangePhoneCodeParams GetChangePhoneCodeParams = new GetChangePhoneCodeParams(serialNumber, phoneNumber);
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(GetChangePhoneCodeParams);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).getChangePhoneCode(requestBody);
    }
}

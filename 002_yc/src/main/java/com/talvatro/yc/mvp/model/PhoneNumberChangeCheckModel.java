/*
 * Builds the three phone-number-change requests sent through TradePwdApi. Each method wraps its
 * arguments in a params object and turns it into a RequestBody with the RequestBodyBuilder
 * singleton. It then returns the Retrofit Observable without subscribing, so nothing goes over the
 * network until the caller subscribes. The model keeps no state of its own beyond the repository
 * manager handed to BaseModel, and the methods do not call one another, so any order between them
 * is left to the caller.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.PhoneNumberChangeCheckContract;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.CheckVerifyCodeParams;
import com.talvatro.yc.mvp.model.pojo.request.GetChangePhoneCodeParams;
import com.talvatro.yc.mvp.model.pojo.request.UpdatePhoneNumberParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class PhoneNumberChangeCheckModel extends BaseModel implements PhoneNumberChangeCheckContract.PhoneNumberChangeCheckModel {
    public PhoneNumberChangeCheckModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson> updatePhoneNumber(String newPhoneNumber) {
        // Only the new number goes into the params; no MD5 sign is added here, unlike in
        // checkVerifyCode.
        UpdatePhoneNumberParams updatePhoneNumberParams = new UpdatePhoneNumberParams(newPhoneNumber);
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(updatePhoneNumberParams);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).updatePhoneNumber(requestBody);
    }

    @Override
    public Observable<BaseJson> getChangePhoneCode(String phoneNumber,
                                                   String serialNumber) {
        // GetChangePhoneCodeParams takes the serial number first and the phone number second,
        // which is the reverse of this method's parameters. The two arguments must not be passed
        // through in signature order.
        GetChangePhoneCodeParams GetChangePhoneCodeParams = new GetChangePhoneCodeParams(serialNumber, phoneNumber);
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(GetChangePhoneCodeParams);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).getChangePhoneCode(requestBody);
    }

    @Override
    public Observable<BaseJson> checkVerifyCode(String phoneNumber,
                                                String serialNumber,
                                                String verifyCode) {
        // The verification code is sent twice, as plain text and as its MD5 digest from Md5Util.
        // Both values come from the same input string, so they always agree.
        CheckVerifyCodeParams checkVerifyCodeParams = new CheckVerifyCodeParams(serialNumber, verifyCode, Md5Util.encodeMd5(verifyCode));
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(checkVerifyCodeParams);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).checkVerifyCode(requestBody);
    }
}

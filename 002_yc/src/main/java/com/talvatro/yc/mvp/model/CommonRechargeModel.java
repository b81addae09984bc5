/*
 * Starts recharges and looks up payment results. recharge goes through QRCApiService and
 * rechargeBusCard goes through BusCardApi, and both yield a RequestRechargeResult.
 * queryPaymentStatus asks PaymentApi for a PaymentStatus by online transaction number and funds
 * channel. Each request uses a fresh params object wrapped by RequestBodyBuilder.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.RechargeContract;
import com.talvatro.yc.mvp.model.api.service.BusCardApi;
import com.talvatro.yc.mvp.model.api.service.PaymentApi;
import com.talvatro.yc.mvp.model.api.service.QRCApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.buscard.RequestRechargeResult;
import com.talvatro.yc.mvp.model.entity.payment.PaymentStatus;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.BusCardServiceParams;
import com.talvatro.yc.mvp.model.pojo.request.CommonServiceParams;
import com.talvatro.yc.mvp.model.pojo.request.QRCServiceParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class CommonRechargeModel extends BaseModel implements RechargeContract.CommonRechargeModel {
    public CommonRechargeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<RequestRechargeResult>> recharge(int fundsChannelId, int amount) {
        QRCServiceParams requestBody = new QRCServiceParams();
        requestBody.setFundsChannel(fundsChannelId);
        // amount is an int and is passed without conversion or range check. The caller must supply
        // it in whatever form the endpoint expects.
        requestBody.setAmount(amount);

        return mRepositoryManager.obtainRetrofitService(QRCApiService.class).recharge(RequestBodyBuilder.getInstance().build(requestBody));
    }

    @Override
    public Observable<BaseJson<RequestRechargeResult>> rechargeBusCard(int fundsChannelId, String cardNo, int amount) {
        BusCardServiceParams requestBody = new BusCardServiceParams();
        requestBody.setFundsChannel(fundsChannelId);
        // The card number goes through setCardNumber, not the setCardNo used by BusCardModel, so
        // this request fills a differently named field.
        requestBody.setCardNumber(cardNo);
        requestBody.setAmount(amount);

        return mRepositoryManager.obtainRetrofitService(BusCardApi.class).rechargeBusCard(RequestBodyBuilder.getInstance().build(requestBody));
    }

    @Override
    public Observable<BaseJson<PaymentStatus>> queryPaymentStatus(String onlineTN, int fundsChannel) {

        CommonServiceParams requestBody = new CommonServiceParams();
        // Both values are sent unchecked. A null onlineTN goes into the params object as null.
        requestBody.setOnlineTN(onlineTN);
        requestBody.setFundsChannel(fundsChannel);

        return mRepositoryManager.obtainRetrofitService(PaymentApi.class).queryPaymentStatus(RequestBodyBuilder.getInstance().build(requestBody));
    }
}

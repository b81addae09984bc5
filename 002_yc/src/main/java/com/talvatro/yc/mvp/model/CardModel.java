/*
 * Creates card purchase orders and top-up orders through CardApi. Both methods pass the plain-text
 * password through Md5Util.encodeMd5 before it goes into RequestOrderParams. Both leave the third
 * constructor argument null. They differ in the amount and card number slots.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.talvatro.yc.mvp.model.api.service.CardApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.RequestOrderParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class CardModel extends BaseModel implements CardNumberRechargeContract.VirtualCardModel {
    public CardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<Order>> createCardOrder(int payType, String textPwd, int amount, int cardType) {

        // The arguments go in this order: payType, card type, null, encoded password, amount, and
        // null in the card number slot.
        RequestOrderParams requestOrderParams = new RequestOrderParams(payType, cardType,
                null, Md5Util.encodeMd5(textPwd), amount,null);

        return mRepositoryManager.obtainRetrofitService(CardApi.class).createCardOrder(RequestBodyBuilder.getInstance().build(requestOrderParams));
    }

    @Override
    public Observable<BaseJson<Order>> createTopUpOrder(int payType, String textPwd, String virtualCardNo, int virtualCardTypeId) {
        // For a top-up, the amount slot gets -1 and the last slot gets virtualCardNo.
        // createCardOrder does the reverse, sending the real amount and null there.
        RequestOrderParams requestOrderParams = new RequestOrderParams(payType, virtualCardTypeId,
                null,
                Md5Util.encodeMd5(textPwd),
                -1,
                virtualCardNo);

        return mRepositoryManager.obtainRetrofitService(CardApi.class).createTopUpOrder(RequestBodyBuilder.getInstance().build(requestOrderParams));
    }
}

package com.talvatro.yc.di.module;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.talvatro.yc.mvp.model.api.service.CardApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.RequestOrderParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Observable;

/**
 * The card orders' model for the entity and virtual card screens until CardModel (built with the
 * bus cards) provides CardNumberRechargeContract.VirtualCardModel: it makes the same requests.
 */
@Module
public class CardModelModule {

    @Provides
    CardNumberRechargeContract.VirtualCardModel provideVirtualCardModel(IRepositoryManager repositoryManager) {
        return new Model(repositoryManager);
    }

    private static final class Model extends BaseModel implements CardNumberRechargeContract.VirtualCardModel {
        Model(IRepositoryManager repositoryManager) {
            super(repositoryManager);
        }

        @Override
        public Observable<BaseJson<Order>> createCardOrder(int payType, String textPwd, int amount, int cardType) {
            return mRepositoryManager.obtainRetrofitService(CardApi.class).createCardOrder(RequestBodyBuilder.getInstance().build(
                    new RequestOrderParams(payType, cardType, null, Md5Util.encodeMd5(textPwd), amount, null)));
        }

        @Override
        public Observable<BaseJson<Order>> createTopUpOrder(int payType, String textPwd, String virtualCardNo, int virtualCardTypeId) {
            return mRepositoryManager.obtainRetrofitService(CardApi.class).createTopUpOrder(RequestBodyBuilder.getInstance().build(
                    new RequestOrderParams(payType, virtualCardTypeId, null, Md5Util.encodeMd5(textPwd), -1, virtualCardNo)));
        }
    }
}

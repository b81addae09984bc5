/*
 * Submits a fast-pay confirmation through AccountApi with an order number and a verification code.
 * It returns the Retrofit Observable unsubscribed.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.UnionPayVCContract;
import com.talvatro.yc.mvp.model.api.service.AccountApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.TFTFastPayParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class UnionPayVCModel extends BaseModel implements UnionPayVCContract.UnionPayModel
{

    public UnionPayVCModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public Observable<BaseJson> tftFastPay(String orderNo, String verifyCode) {
        // Only the order number and the verification code are set; the four middle
        // TFTFastPayParams arguments are always null.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).tftFastPay(RequestBodyBuilder.getInstance()
                .build(new TFTFastPayParams(orderNo, null, null, null, null, verifyCode)));
    }
}

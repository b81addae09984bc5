/*
 * Submits a refund through AccountApi and returns the resulting Dealing as an unsubscribed
 * Retrofit Observable.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.RefundContract;
import com.talvatro.yc.mvp.model.api.service.AccountApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.RefundParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class RefundModel extends BaseModel implements RefundContract.RefundModel {
    public RefundModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<Dealing>> refund(RefundParams refundParams) {
        // A new RefundParams is built from five getters of the one passed in, so the caller's
        // object is not what gets serialised. Any field added to RefundParams must also be copied
        // here, or it will never be sent.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).refund(RequestBodyBuilder.getInstance().build(new RefundParams(refundParams.getTradingPassword(), refundParams.getOnLineTN(), refundParams.getRefundAmount(), refundParams.getPoundage(), refundParams.getBindBankCardOrderId())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

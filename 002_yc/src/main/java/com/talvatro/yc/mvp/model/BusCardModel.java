/*
 * Handles bus card operations over BusCardApi: fetching bound bus cards, paging through one card's
 * transaction records, and binding a card. Each method fills a fresh BusCardServiceParams with
 * only the fields its endpoint uses, wraps it with RequestBodyBuilder and returns the Retrofit
 * Observable. Fields that are not set keep whatever defaults BusCardServiceParams gives them.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.BusCardContract;
import com.talvatro.yc.mvp.model.api.service.BusCardApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.buscard.BondBusCards;
import com.talvatro.yc.mvp.model.entity.buscard.BusCardTransRecords;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.BusCardServiceParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class BusCardModel extends BaseModel implements BusCardContract.BusCardModel {
    public BusCardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BondBusCards>> getBondBusCards() {
        BusCardApi busCardApi = mRepositoryManager.obtainRetrofitService(BusCardApi.class);
        RequestBodyBuilder instance1 = RequestBodyBuilder.getInstance();
        // An empty params object is still built and sent, so this call goes through the same
        // builder path as the others even though it takes no input.
        BusCardServiceParams requestBody = new BusCardServiceParams();

        return busCardApi.getBondBusCards(instance1.build(requestBody));
    }

    @Override
    public Observable<BaseJson<BusCardTransRecords>> getBusCardTransRecords(String cardNo, int pageIndex, int pageSize) {
        BusCardServiceParams requestBody = new BusCardServiceParams();
        requestBody.setCardNo(cardNo);
        // pageIndex and pageSize are forwarded without a range check. Where paging starts and how
        // large a page may be is left to the caller and the server.
        requestBody.setPageIndex(pageIndex);
        requestBody.setPageSize(pageSize);
        return mRepositoryManager.obtainRetrofitService(BusCardApi.class).getBusCardTransRecords(RequestBodyBuilder.getInstance().build(requestBody));
    }

    @Override
    public Observable<BaseJson> bindBusCard(String opt, String cardNo, String cardUsername, String userIdNo) {
        BusCardServiceParams requestBody = new BusCardServiceParams();
        // opt is forwarded as-is along with the card number, holder name and holder ID number.
        // None of these values is validated here.
        requestBody.setOpt(opt);
        requestBody.setCardNo(cardNo);
        requestBody.setCardUsername(cardUsername);
        requestBody.setUserIdNo(userIdNo);
        return mRepositoryManager.obtainRetrofitService(BusCardApi.class).bindBusCard(RequestBodyBuilder.getInstance().build(requestBody));
    }
}

/*
 * Loads a list of account dealing records. getAccountDealings wraps the caller's
 * AccountDealingParams in the common request envelope through RequestBodyBuilder and sends it
 * through CommonApiService, returning the response Observable without changing it. onDestroy
 * clears the model's held references after the base teardown.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.AccountDealingListContract;
import com.talvatro.yc.mvp.model.api.service.CommonApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.AccountDealing;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.AccountDealingParams;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class AccountDealingListModel extends BaseModel implements AccountDealingListContract.Model {
    Gson gson;
    Application application;

    public AccountDealingListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<List<AccountDealing>>> getAccountDealings(AccountDealingParams params) {
        CommonApiService service = mRepositoryManager.obtainRetrofitService(CommonApiService.class);
        RequestBodyBuilder instance = RequestBodyBuilder.getInstance();
        // Params go into the builder exactly as the caller filled them. Any paging or filter
        // values must already be set, because nothing is added, defaulted or checked here.
        com.talvatro.yc.mvp.model.pojo.RequestBody requestBody = instance.build(params);
        return service.getAccountDealings(requestBody);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing happens after super.onDestroy, so the base teardown still runs while these
        // references are set.
        this.gson = null;
        this.application = null;
    }
}

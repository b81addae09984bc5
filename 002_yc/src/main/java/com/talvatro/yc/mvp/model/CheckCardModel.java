/*
 * Holds no request logic and only satisfies CheckCardContract.CheckCardModel. On destroy it runs
 * the base teardown, then clears its Gson and Application references.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.CheckCardContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class CheckCardModel extends BaseModel implements CheckCardContract.CheckCardModel {
    Gson gson;
    Application application;

    public CheckCardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

/*
 * Holds no request logic and only satisfies ConvenienceListContract.Model. On destroy it runs the
 * base teardown, then clears its Gson and Application references.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.ConvenienceListContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class ConvenienceListModel extends BaseModel implements ConvenienceListContract.Model {
    Gson gson;
    Application application;

    public ConvenienceListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

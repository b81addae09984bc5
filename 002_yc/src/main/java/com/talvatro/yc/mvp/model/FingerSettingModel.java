package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.FingerSettingContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

/**
 * Holds no request logic and only satisfies FingerSettingContract.Model. On destroy it runs the
 * base teardown, then clears its Gson and Application references.
 */
public class FingerSettingModel extends BaseModel implements FingerSettingContract.Model {
    Gson gson;
    Application application;

    public FingerSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

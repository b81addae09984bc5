/*
 * A model with no requests of its own: it only holds gson and application references and clears
 * them in onDestroy, after BaseModel's own cleanup.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.UpdateVersionContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class UpdateVersionModel extends BaseModel implements UpdateVersionContract.UpdateVersionModel
{
    com.google.gson.Gson gson;
    Application      application;

    public UpdateVersionModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.UnionPayVCContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class UnionPayVCModel extends BaseModel implements UnionPayVCContract.Model
{

    public UnionPayVCModel( IRepositoryManager repositoryManager )
    {
        super( repositoryManager );
    }
}

package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.RegisterContract;
import com.jess.arms.mvp.BaseModel;

public class RegisterModel extends BaseModel implements RegisterContract.Model {
    protected RegisterModel() {
        super(null);
    }
}

/*
 * An empty model with no requests; its protected constructor hands a null repository manager to
 * BaseModel.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.RegisterContainer;
import com.jess.arms.mvp.BaseModel;

public class RegisterModel extends BaseModel implements RegisterContainer.RegisterContract {
    protected RegisterModel() {
        super(null);
    }
}

/*
 * An empty model that implements TrafficQRContract directly and passes a null repository manager
 * to BaseModel.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.mvp.contract.TrafficQRContract;
import com.jess.arms.mvp.BaseModel;

public class TrafficQRModel extends BaseModel implements TrafficQRContract
{
    protected TrafficQRModel()
    {
        super( null );
    }
}

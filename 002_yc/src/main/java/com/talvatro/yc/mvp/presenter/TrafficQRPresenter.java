/*
 * Presenter typed on TrafficQRContract and Object, adding no members.
 */
package com.talvatro.yc.mvp.presenter;

import com.talvatro.yc.mvp.contract.TrafficQRContract;
import com.jess.arms.mvp.BasePresenter;

public class TrafficQRPresenter extends BasePresenter<TrafficQRContract, Object> {
}

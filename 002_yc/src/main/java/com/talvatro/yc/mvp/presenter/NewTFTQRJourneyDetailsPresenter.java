/*
 * Settles an unfinished journey order from the details screen. dealUnfinishOrder builds signed
 * request parameters from the open IDs, orgCode and offline payment amount. It sends them through
 * the model with the shared RxUtils scheduler transformer and hands the reply to the view. A
 * successful reply goes to onPaySuccess; any other reply goes, as the full BaseJson, to
 * handlePayResult. Transport errors are left to the RxErrorHandler.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.JourneyDetailsContract;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.DealUnfinishOrderParams;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewTFTQRJourneyDetailsPresenter
        extends BasePresenter<JourneyDetailsContract.NewTFTQRJourneyDetailsContract,
        JourneyDetailsContract.TFTQRJourneyDetailsView>{

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;

    @Inject
    public NewTFTQRJourneyDetailsPresenter(JourneyDetailsContract.NewTFTQRJourneyDetailsContract model, JourneyDetailsContract.TFTQRJourneyDetailsView rootView){
        super(model, rootView);
    }

    public void dealUnfinishOrder(List openId, String orgCode, double offlinePay){
        // Two MD5 values are built: a sign from orgCode alone, and a digest of the literal 5, the
        // list's toString and orgCode. For an ArrayList of "a" and "b" with orgCode "c", the
        // hashed text is "5[a, b]c", so element order and formatting change the digest.
        String md5Sign = Md5Util.encodeMd5(orgCode);
        String encodeData = Md5Util.encodeMd5("5"+openId.toString()+orgCode);
        // The literal 5 appears both as the second constructor argument and as the prefix of the
        // hashed string.
        DealUnfinishOrderParams params = new DealUnfinishOrderParams(md5Sign,5, openId, encodeData, offlinePay);
        mModel.dealUnfinishOrder(params).compose(RxUtils.applySchedulers(mRootView, true)).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(BaseJson baseJson) {
                if(baseJson.isSuccess()){
                    mRootView.onPaySuccess(baseJson);
                } else {
                    mRootView.handlePayResult(baseJson);
                }
            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

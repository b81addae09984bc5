/*
 * Here the contract interface itself extends IModel and holds only the view. The view's callbacks
 * cover the account load, online and offline QR codes, the online code's timeout, and payment
 * success or failure. Failures arrive either as a code with a message or as the raw BaseJson.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.entity.QRData;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 乘车二维码 (traffic QR code): the model side is the account model (AccountContract.BankCardModel).
 */
public interface TrafficQRContract extends IModel {

    interface TftView extends IView {
        void showQrPanel();

        void onError2(int code, String message);

        void onAccountLoaded(MyAccountInfo myAccountInfo);

        void onQrLoaded(QRData qrData);

        void onQrFailed(QRData qrData, int code, String msg);

        void onAccountFailed(BaseJson<MyAccountInfo> myAccountInfoBaseJson);

        void showMessageDialog(String message);

        void onOfflineQrLoaded(String qrCodeData);

        void onOnlineQrTimeout();

        void onPaymentSuccess(BaseJson baseJson);

        void onPayFailed(BaseJson baseJson);
    }
}

/*
 * Wraps a single int flag for a ride-code request, set through its setter; left unset it stays 0.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class TrafficQRParams {

    /**
     * 是否需要生成离线乘车码
     */
    private int isNeedOfflineQr;

    public int getIsNeedOfflineQr() {
        return isNeedOfflineQr;
    }

    public void setIsNeedOfflineQr(int isNeedOfflineQr) {
        this.isNeedOfflineQr = isNeedOfflineQr;
    }
}

/*
 * Public-field pair of an msisdn and a sign, set by the constructor; toString prints both as
 * stored, for example QcellcoreParams{msisdn='123', sign='s'}.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class QcellcoreParams {
    public String msisdn;
    public String sign;

    public QcellcoreParams(String msisdn, String sign) {
        this.msisdn = msisdn;
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "QcellcoreParams{" +
                "msisdn='" + msisdn + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}

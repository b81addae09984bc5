/*
 * Public-field pair of an int selectType and a sign, both set by its constructor.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class PhoneRechargeAmountParams {
    public int selectType;
    public String sign;

    public PhoneRechargeAmountParams(int selectType, String sign) {
        this.selectType = selectType;
        this.sign = sign;
    }

}

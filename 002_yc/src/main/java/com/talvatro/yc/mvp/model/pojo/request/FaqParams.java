/*
 * Holds a type id and sign for FAQ and outlet requests.
 */
package com.talvatro.yc.mvp.model.pojo.request;

import com.talvatro.yc.app.utils.SystemUtils;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;

public class FaqParams {
    private String typeId;//0:FAQ 1:网点
    /**
     * Computed as an MD5 of the system version before the constructor body runs, so the
     * constructor's sign argument then replaces it.
     */
    private String sign = Md5Util.encodeMd5(SystemUtils.getSystemVersion());

    /**
     * Arguments come sign first, then typeId, which reverses the field order.
     */
    public FaqParams(String sign, String typeId) {
        this.typeId = typeId;
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

/*
 * Carries only a public sign field, set by its one constructor.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class OpenLinesParams {
    public String sign;

    public OpenLinesParams(String sign) {
        this.sign = sign;
    }
}

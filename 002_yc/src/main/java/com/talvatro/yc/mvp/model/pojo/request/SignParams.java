/*
 * Sets the sign once; having no getter, it is read only when the body is serialised.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * Request body that carries only a sign.
 */
public class SignParams {
    private String sign;

    public SignParams(String sign) {
        this.sign = sign;
    }
}

/*
 * Immutable request body: both fields are set once and have no getters, so they are read only when
 * the body is serialised.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * Request body of a real-name authentication: the real name and the ID card number.
 */
public class AuthenticationParams {
    private String realName;
    private String idCard;

    public AuthenticationParams(String realName, String idCard) {
        this.realName = realName;
        this.idCard = idCard;
    }
}

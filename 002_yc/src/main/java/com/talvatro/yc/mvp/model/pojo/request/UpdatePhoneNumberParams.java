/*
 * Sets the new number once; with no getter, it is read only when the body is serialised.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * Request body of a phone number change: the new phone number.
 */
public class UpdatePhoneNumberParams {
    private String newPhone;

    public UpdatePhoneNumberParams(String newPhone) {
        this.newPhone = newPhone;
    }
}

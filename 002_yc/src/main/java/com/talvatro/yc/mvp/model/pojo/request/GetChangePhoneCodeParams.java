/*
 * Holds a business type and the new phone number for a change-phone code request.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class GetChangePhoneCodeParams {
    private String businessType;
    private String newPhone;

    /**
     * This is the only constructor, so both values must be supplied; the class has no sign field.
     */
    public GetChangePhoneCodeParams(String businessType, String newPhone) {
        this.businessType = businessType;
        this.newPhone = newPhone;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }
}

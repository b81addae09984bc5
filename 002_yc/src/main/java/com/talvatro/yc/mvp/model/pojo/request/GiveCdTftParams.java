/*
 * Holds a phone number and client type, with getters and setters and no other logic.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class GiveCdTftParams {
    private String phoneNo;
    private String clientType;

    public GiveCdTftParams() {}

    /**
     * Phone number comes first and client type second; both are stored unchecked.
     */
    public GiveCdTftParams(String phoneNo, String clientType) {
        this.phoneNo = phoneNo;
        this.clientType = clientType;
    }

    public String getClientType() {
        return clientType;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}

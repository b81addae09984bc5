/*
 * Generic request envelope: a payload of type T sits in data, next to client fields such as
 * msisdn, clientType, userId, app version and phone model. The class is Serializable, yet T has no
 * bound, so Java serialization of an envelope succeeds only if the payload itself is serializable.
 */
package com.talvatro.yc.mvp.model.pojo;

import java.io.Serializable;

public class RequestBody<T> implements Serializable {
    /**
     * Any payload type can be stored, and getData returns the same reference that setData stored.
     */
    private T data;
    private String msisdn;
    /**
     * Being a primitive int, clientType carries 0 in an envelope where it was never set.
     */
    private int clientType;     //客户端类型
    private String sysOperation;    //系统版本
    private String userId;      //客户id
    private String currentVersionName;      //当前的app版本号
    private String mobilePhoneModel ;       //当前手机的硬件型号

    public int getClientType() {
        return clientType;
    }

    public String getCurrentVersionName() {
        return currentVersionName;
    }

    public T getData() {
        return data;
    }

    public String getMobilePhoneModel() {
        return mobilePhoneModel;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getSysOperation() {
        return sysOperation;
    }

    public String getUserId() {
        return userId;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCurrentVersionName(String currentVersionName) {
        this.currentVersionName = currentVersionName;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMobilePhoneModel(String mobilePhoneModel) {
        this.mobilePhoneModel = mobilePhoneModel;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSysOperation(String sysOperation) {
        this.sysOperation = sysOperation;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

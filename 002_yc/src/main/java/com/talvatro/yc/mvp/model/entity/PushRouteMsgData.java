/*
 * Holds routing data for a push: an int routing type, a payload of generic type T and an H5 URL,
 * all accessed through setters and getters.
 */
package com.talvatro.yc.mvp.model.entity;

public class PushRouteMsgData<T> {

    private int routingType;
    private T routingData;
    private String h5Url;

    public String getH5Url() {
        return h5Url;
    }

    public T getRoutingData() {
        return routingData;
    }

    public int getRoutingType() {
        return routingType;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setRoutingData(T routingData) {
        this.routingData = routingData;
    }

    public void setRoutingType(int routingType) {
        this.routingType = routingType;
    }
}

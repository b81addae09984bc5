/*
 * Setter-only holder for bus id, connect method, paging count and page, sign and username. With
 * only the implicit constructor, count and page start at 0 and the strings at null. No toString is
 * defined, so printing shows just the class name and hash code.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class RentVehicleServiceParams {
    private String busId;
    private String connectMethod;
    private int count;
    private int page;
    private String sign;
    private String username;

    public String getBusId() {
        return busId;
    }

    public String getConnectMethod() {
        return connectMethod;
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public String getSign() {
        return sign;
    }

    public String getUsername() {
        return username;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setConnectMethod(String connectMethod) {
        this.connectMethod = connectMethod;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

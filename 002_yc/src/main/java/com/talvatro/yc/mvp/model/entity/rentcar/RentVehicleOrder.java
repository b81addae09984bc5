/*
 * Summarises one rental order as a Serializable bean of six strings, with plain accessors and no
 * validation.
 */
package com.talvatro.yc.mvp.model.entity.rentcar;

import java.io.Serializable;

public class RentVehicleOrder implements Serializable {
    /**
     * applyTime is a raw string, and no date parsing or ordering is done here.
     */
    private String  applyTime;  //申请日期
    private String  busName;    //租用车名
    private String busPic;      //租用车图
    private String  orderHint;  //订单提示
    private String  orderId;     //租用订单号
    /**
     * Unlike ApplyStuCardOrder, this class has no numeric status field, so the order state is only
     * available as this display text.
     */
    private String  orderStatusName;    //状态描述

    public String getApplyTime() {
        return applyTime;
    }

    public String getBusName() {
        return busName;
    }

    public String getBusPic() {
        return busPic;
    }

    public String getOrderHint() {
        return orderHint;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public void setBusPic(String busPic) {
        this.busPic = busPic;
    }

    public void setOrderHint(String orderHint) {
        this.orderHint = orderHint;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }
}

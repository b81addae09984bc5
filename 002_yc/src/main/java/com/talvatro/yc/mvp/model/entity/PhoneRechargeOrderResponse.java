/*
 * Carries only the order serial number returned when a phone top-up order is created.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 话费充值的订单响应
 */
public class PhoneRechargeOrderResponse {
    public String onLineTN;
}

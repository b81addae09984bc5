/*
 * Holds a payment method's display name and icon URL as public fields.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 支付方式响应
 */
public class PaymentResponse {
    public String name;
    public String iconUrl;
}

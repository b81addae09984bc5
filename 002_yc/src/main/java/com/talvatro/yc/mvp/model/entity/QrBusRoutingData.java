/*
 * Serializable row for one bus trip in a QR ride list: line and time, status, and order, refund
 * and payment details. Every value is text except routingStatus and viewType. Nothing is parsed or
 * checked, so the strings come out exactly as set.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * Description 展示二维码乘车行程数据
 *
 */

public class QrBusRoutingData implements Serializable {
    /**
     * Line name and time arrive as text; no format is checked here.
     */
    private String lineName;
    private String lineTime;
    private String routingStatusName;
    private String orderNo;
    private String orderTime;
    /**
     * Kept as a string, so this class does no arithmetic or formatting on the amount.
     */
    private String amount;
    /**
     * Numeric status stored apart from routingStatusName; setting one does not update the other,
     * so the two must be kept in step by whoever fills the row.
     */
    private int routingStatus;
    /**
     * Starts at 0, so a row whose setter is never called reports view type 0.
     */
    private int viewType = 0;

    private String orderStatus;         //订单状态;
    private String refundTime;          //退款时间
    private String refundNo;            //退款订单号
    private String refundReason;        //退款原因
    private String payMethodName;

    public String getAmount() {
        return amount;
    }

    public String getLineName() {
        return lineName;
    }

    public String getLineTime() {
        return lineTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getRoutingStatusName() {
        return routingStatusName;
    }

    public int getRoutingStatus() {
        return routingStatus;
    }

    public int getViewType() {
        return viewType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setLineTime(String lineTime) {
        this.lineTime = lineTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setRoutingStatusName(String routingStatusName) {
        this.routingStatusName = routingStatusName;
    }

    public void setRoutingStatus(int routingStatus) {
        this.routingStatus = routingStatus;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    /**
     * Covers only the first eight fields; orderStatus, the three refund fields and payMethodName
     * do not appear in the text.
     */
    @Override
    public String toString() {
        return "QrBusRoutingData{" +
                "lineName='" + lineName + '\'' +
                ", lineTime='" + lineTime + '\'' +
                ", routingStatusName='" + routingStatusName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", amount='" + amount + '\'' +
                ", routingStatus=" + routingStatus +
                ", viewType=" + viewType +
                '}';
    }
}

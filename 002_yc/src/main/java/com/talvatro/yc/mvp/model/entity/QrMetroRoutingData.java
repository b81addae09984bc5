/*
 * Serializable row for one metro trip in a QR ride list: entry and exit stations with times, order
 * and payment details, several amounts and refund data. All values are stored as given except
 * discountAmount. Its getter turns null or empty into an empty string and writes that back to the
 * field.
 */
package com.talvatro.yc.mvp.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Description 展示二维码乘车行程数据
 *
 */

public class QrMetroRoutingData implements Serializable {
    /**
     * Station names and times are plain text; the class does not check that exit comes after
     * entry.
     */
    private String inStationName;
    private String inStationTime;
    private String outStationName;
    private String outStationTime;
    private String routingStatusName;
    private String orderNo;
    private String orderTime;
    /**
     * The charged, original, discounted and fine amounts are all strings, so nothing here adds or
     * compares them.
     */
    private String amount;
    private String formalAmount;
    private String discountAmount;      // 折后金额
    private String fineAmount;          //罚款金额
    private String orderStatus;         //订单状态;
    /**
     * Numeric status held apart from routingStatusName; neither setter touches the other field.
     */
    private int routingStatus;
    /**
     * Starts at 0, so a row never given a view type reports 0.
     */
    private int viewType = 0;

    private String payMethodName;
    private String refundTime;          //退款时间
    private String refundNo;            //退款订单号
    private String refundReason;        //退款原因

    private int isOutTime;              // 是否超时

    public String getAmount() {
        return amount;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either case stores ""
     * in the field before returning it. After the first call the field stays non-null until
     * setDiscountAmount puts null back. Text joined from it then shows nothing instead of the word
     * null.
     */
    public String getDiscountAmount() {
        if (TextUtils.isEmpty(discountAmount)) {
            discountAmount = "";
        }
        return discountAmount;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    public String getFormalAmount() {
        return formalAmount;
    }

    public String getInStationName() {
        return inStationName;
    }

    public String getInStationTime() {
        return inStationTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOutStationName() {
        return outStationName;
    }

    public String getOutStationTime() {
        return outStationTime;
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

    public String getPayMethodName() {
        return payMethodName;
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


    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Accepts null unchanged; only the getter replaces it with "".
     */
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFineAmount(String fineAmount) {
        this.fineAmount = fineAmount;
    }

    public void setFormalAmount(String formalAmount) {
        this.formalAmount = formalAmount;
    }

    public void setInStationName(String inStationName) {
        this.inStationName = inStationName;
    }

    public void setInStationTime(String inStationTime) {
        this.inStationTime = inStationTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOutStationName(String outStationName) {
        this.outStationName = outStationName;
    }

    public void setOutStationTime(String outStationTime) {
        this.outStationTime = outStationTime;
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

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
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

    /**
     * Prints the raw discountAmount field, so the output depends on whether the getter has run.
     * With a null field it shows discountAmount='null' before any getDiscountAmount call and
     * discountAmount='' after. The pay method and refund fields are not printed.
     */
    @Override
    public String toString() {
        return "QrMetroRoutingData{" +
                "inStationName='" + inStationName + '\'' +
                ", inStationTime='" + inStationTime + '\'' +
                ", outStationName='" + outStationName + '\'' +
                ", outStationTime='" + outStationTime + '\'' +
                ", routingStatusName='" + routingStatusName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", amount='" + amount + '\'' +
                ", formalAmount='" + formalAmount + '\'' +
                ", discountAmount='" + discountAmount + '\'' +
                ", fineAmount='" + fineAmount + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", routingStatus=" + routingStatus +
                ", viewType=" + viewType +
                '}';
    }
}

/*
 * Records one student card application order as a Serializable bean with plain accessors and no
 * validation. It carries both a numeric orderStatus and its display text orderStatusName, and the
 * class does not keep the two in step.
 */
package com.talvatro.yc.mvp.model.entity.stucard;

import java.io.Serializable;

public class ApplyStuCardOrder implements Serializable {
    private String applyTime;
    /**
     * cardFrontPic and studentCardTypeName share their names with fields of StuCardApplyEnable,
     * but nothing is copied between the two classes.
     */
    private String cardFrontPic;
    private String orderHint;
    private String orderId;
    /**
     * Being a primitive int, orderStatus reads 0 when never set, and this class defines no named
     * status values.
     */
    private int     orderStatus;
    private String orderStatusName;
    private String  studentCardTypeName;

    public String getApplyTime() {
        return applyTime;
    }

    public String getCardFrontPic() {
        return cardFrontPic;
    }

    public String getOrderHint() {
        return orderHint;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getStudentCardTypeName() {
        return studentCardTypeName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setCardFrontPic(String cardFrontPic) {
        this.cardFrontPic = cardFrontPic;
    }

    public void setOrderHint(String orderHint) {
        this.orderHint = orderHint;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setStudentCardTypeName(String studentCardTypeName) {
        this.studentCardTypeName = studentCardTypeName;
    }
}

/*
 * Holder for checking payment of one order: an onlineTN string, an int fundsChannel and a sign,
 * set by constructor or setters and returned as stored.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class OrderIsPaidParams {
    private String onlineTN;
    private int fundsChannel;
    private String sign;

    /**
     * With this constructor fundsChannel stays 0 and both strings stay null.
     */
    public OrderIsPaidParams() {
    }

    public OrderIsPaidParams(String onlineTN, int fundsChannel, String sign) {
        this.onlineTN = onlineTN;
        this.fundsChannel = fundsChannel;
        this.sign = sign;
    }

    public int getFundsChannel() {
        return fundsChannel;
    }

    public String getOnlineTN() {
        return onlineTN;
    }

    public String getSign() {
        return sign;
    }

    public void setFundsChannel(int fundsChannel) {
        this.fundsChannel = fundsChannel;
    }

    public void setOnlineTN(String onlineTN) {
        this.onlineTN = onlineTN;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Prints all three fields as stored, for example OrderIsPaidParams{onlineTN='A1',
        // fundsChannel=2, sign='s'}.
        return "OrderIsPaidParams{" +
                "onlineTN='" + onlineTN + '\'' +
                ", fundsChannel=" + fundsChannel +
                ", sign='" + sign + '\'' +
                '}';
    }
}

/*
 * Groups a funds channel, an onlineTN and a sing value behind getters and setters.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class CommonServiceParams {
    /**
     * An int, so it reads 0 until setFundsChannel is called.
     */
    private int         fundsChannel;
    private String      onlineTN;
    private String      sing;

    public int getFundsChannel() {
        return fundsChannel;
    }

    public String getOnlineTN() {
        return onlineTN;
    }

    public String getSing() {
        return sing;
    }

    public void setFundsChannel(int fundsChannel) {
        this.fundsChannel = fundsChannel;
    }

    public void setOnlineTN(String onlineTN) {
        this.onlineTN = onlineTN;
    }

    public void setSing(String sing) {
        this.sing = sing;
    }
}

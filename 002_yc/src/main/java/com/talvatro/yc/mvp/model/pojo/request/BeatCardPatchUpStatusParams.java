/*
 * Pairs an onlineTN with a sign for a patch-up status request, exposed through getters and setters
 * only.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class BeatCardPatchUpStatusParams {
    private String  onlineTN;
    private String  sign;

    public BeatCardPatchUpStatusParams() {
    }

    /**
     * Both values are stored as passed; the no-arg form leaves them null.
     */
    public BeatCardPatchUpStatusParams(String onlineTN, String sign) {
        this.onlineTN = onlineTN;
        this.sign = sign;
    }

    public String getOnlineTN() {
        return onlineTN;
    }

    public String getSign() {
        return sign;
    }

    public void setOnlineTN(String onlineTN) {
        this.onlineTN = onlineTN;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

/*
 * Holds a phone top-up result in public fields, with status and type as ints and amount and
 * payment channel as Strings.
 */
package com.talvatro.yc.mvp.model.entity;

public class PayPhoneRechargeResponse {
    public String amount;
    public String onLineTN;
    public String paymentChannel;
    public String topUpMsisdn;
    public int tradingStatus;
    public String tradingTime;
    public int tradingType;
    public String tradingTypeMsg;
}

/*
 * Bean with four int amounts for a bill. It holds one entry's consume and recharge amounts and the
 * bill-wide total of each, set through the constructor or the setters without checks.
 */
package com.talvatro.yc.mvp.model.entity;

public class Bill {

    private int consumeAmount;//消费金额
    private int rechargeAmount;//充值金额
    private int totalConsume;//账单消费总金额
    private int totalRecharge;//账单充值总金额

    public Bill() {
    }

    /**
     * Totals come first in this parameter list and the single amounts after, the reverse of the
     * declaration order. Since all four are ints, a mixed-up call still compiles and silently
     * swaps values.
     */
    public Bill(int totalConsume, int totalRecharge, int consumeAmount, int rechargeAmount) {
        this.totalConsume = totalConsume;
        this.totalRecharge = totalRecharge;
        this.consumeAmount = consumeAmount;
        this.rechargeAmount = rechargeAmount;
    }

    public int getConsumeAmount() {
        return consumeAmount;
    }

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public int getTotalConsume() {
        return totalConsume;
    }

    public int getTotalRecharge() {
        return totalRecharge;
    }

    public void setConsumeAmount(int consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public void setRechargeAmount(int rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setTotalConsume(int totalConsume) {
        this.totalConsume = totalConsume;
    }

    public void setTotalRecharge(int totalRecharge) {
        this.totalRecharge = totalRecharge;
    }
}

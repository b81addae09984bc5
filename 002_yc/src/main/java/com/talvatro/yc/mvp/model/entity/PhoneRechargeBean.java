/*
 * Holds one top-up option with original and selling price strings, plus a chosen flag for
 * selection.
 */
package com.talvatro.yc.mvp.model.entity;

public class PhoneRechargeBean {
    public String originalPrice;//原价
    public String price;//售价
    /**
     * Not set by the constructor, so it starts false.
     */
    public boolean isChosen;

    public PhoneRechargeBean(String originalPrice, String price) {
        this.originalPrice = originalPrice;
        this.price = price;
    }
}

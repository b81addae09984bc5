/*
 * Holds one bound card's record, storing each value exactly as given with no checks: bind time,
 * card number, the holder's user name and an int position.
 */
package com.talvatro.yc.mvp.model.entity.buscard;

import com.talvatro.yc.mvp.model.entity.BaseMultiTypeItem;

public class BondBusCard extends BaseMultiTypeItem {
    private String bindTime;
    private String cardNo;
    private String cardUsername;
    /**
     * Reads 0 until setPosition is called, and nothing here ties it to the card's place in any
     * list.
     */
    private int position;

    public String getBindTime() {
        return bindTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardUsername() {
        return cardUsername;
    }

    public int getPosition() {
        return position;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardUsername(String cardUsername) {
        this.cardUsername = cardUsername;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * Pairs a reported count with a list of BondBusCard items; the two are set separately, so
 * recordCount need not equal the list's size.
 */
package com.talvatro.yc.mvp.model.entity.buscard;

import java.util.List;

public class BondBusCards {
    private int recordCount;
    private List<BondBusCard> recordList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<BondBusCard> getRecordList() {
        return recordList;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setRecordList(List<BondBusCard> recordList) {
        this.recordList = recordList;
    }
}

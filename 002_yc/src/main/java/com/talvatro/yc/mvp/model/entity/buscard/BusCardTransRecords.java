/*
 * Pairs a reported count with a list of BusCardTransRecord items; neither setter checks the other,
 * and the list stays null until setRecordList is called.
 */
package com.talvatro.yc.mvp.model.entity.buscard;

import java.util.List;

public class BusCardTransRecords {
    private int recordCount;
    private List<BusCardTransRecord> recordList;

    public int getRecordCount() {
        return recordCount;
    }

    public List<BusCardTransRecord> getRecordList() {
        return recordList;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setRecordList(List<BusCardTransRecord> recordList) {
        this.recordList = recordList;
    }
}

/*
 * Generic, serializable page of journey records, split into finished and unfinished lists of the
 * same element type T, plus a routing type, page number and count. The class only stores what its
 * setters receive and never checks that count matches the list sizes.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description 行程接口返回数据
 *
 */

public class QRJourneyData<T> implements Serializable {
    private List<T> finishRoutingData;
    private List<T> unfinishRoutingData;
    private int rountingType;
    private int page;
    private int count;

    public int getCount() {
        return count;
    }

    public List<T> getFinishRoutingData() {
        return finishRoutingData;
    }

    public int getPage() {
        return page;
    }

    public int getRountingType() {
        return rountingType;
    }

    public List<T> getUnfinishRoutingData() {
        return unfinishRoutingData;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFinishRoutingData(List<T> finishRoutingData) {
        this.finishRoutingData = finishRoutingData;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRountingType(int rountingType) {
        this.rountingType = rountingType;
    }

    public void setUnfinishRoutingData(List<T> unfinishRoutingData) {
        this.unfinishRoutingData = unfinishRoutingData;
    }

    /**
     * Calls toString() on both lists directly, so both must be set before this runs; a null list
     * throws NullPointerException here, while the int fields just print 0.
     */
    @Override
    public String toString() {
        return "QRJourneyData{" +
                "finishRoutingData=" + finishRoutingData.toString() +
                ", unfinishRoutingData=" + unfinishRoutingData.toString() +
                ", rountingType=" + rountingType +
                ", page=" + page +
                ", count=" + count +
                '}';
    }
}

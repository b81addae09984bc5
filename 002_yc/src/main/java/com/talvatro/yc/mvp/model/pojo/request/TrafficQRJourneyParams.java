/*
 * Holds the page, count and routing-type values for a ride-code journey query as plain ints set
 * through setters, so any field never set stays 0.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * 乘车码行程请求参数
 */
public class TrafficQRJourneyParams {

    /**
     * No range is enforced here; page and count are passed on exactly as the caller sets them.
     */
    private int page;
    private int count;
    private int routingType;


    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public int getRoutingType() {
        return routingType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRoutingType(int routingType) {
        this.routingType = routingType;
    }

    @Override
    public String toString() {
        return "TrafficQRJourneyParams{" +
                "page=" + page +
                ", count=" + count +
                ", routingType=" + routingType +
                '}';
    }
}

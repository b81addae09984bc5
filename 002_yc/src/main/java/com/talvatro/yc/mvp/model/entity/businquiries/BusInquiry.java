/*
 * Holds one station query result: station name and number, oppositeStaNo, nextStationName, updown,
 * a querySign flag and the BusLineBean lines listed for it. isStop is the one derived value and
 * comes from querySign alone.
 */
package com.talvatro.yc.mvp.model.entity.businquiries;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance works for the lines field because BusLineBean is Serializable too, as
 * long as the list implementation itself is serializable.
 */
public class BusInquiry implements Serializable {
    private List<BusLineBean> lines;
    private String nextStationName;
    private String oppositeStaNo;
    private String querySign;
    private String stationName;
    private String stationNo;
    private String updown;

    public List<BusLineBean> getLines() {
        return lines;
    }

    public String getNextStationName() {
        return nextStationName;
    }

    public String getOppositeStaNo() {
        return oppositeStaNo;
    }

    public String getQuerySign() {
        return querySign;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationNo() {
        return stationNo;
    }

    public String getUpdown() {
        return updown;
    }

    /**
     * TextUtils.equals is null-safe, so a null querySign gives false rather than throwing; only
     * the exact string "2" gives true, while "02" or " 2" give false.
     */
    public boolean isStop() {
        return TextUtils.equals("2", querySign);
    }

    public void setLines(List<BusLineBean> lines) {
        this.lines = lines;
    }

    public void setNextStationName(String nextStationName) {
        this.nextStationName = nextStationName;
    }

    public void setOppositeStaNo(String oppositeStaNo) {
        this.oppositeStaNo = oppositeStaNo;
    }

    public void setQuerySign(String querySign) {
        this.querySign = querySign;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public void setUpdown(String updown) {
        this.updown = updown;
    }
}

/*
 * Describes one line as listed for a station, with every value a plain string and nothing derived:
 * name and number, currentStationNo, nowStationNo, nextStationName, oppositeStaNo and updown.
 */
package com.talvatro.yc.mvp.model.entity.businquiries;

import java.io.Serializable;

/**
 * Serializable so that BusInquiry and BusStop, which hold lists of these, can themselves be
 * serialized; dropping it breaks serialization of both.
 */
public class BusLineBean implements Serializable {
    /**
     * currentStationNo and nowStationNo are separate fields set independently, and nothing here
     * keeps them equal or compares them.
     */
    private String currentStationNo;
    private String lineName;
    private String lineNo;
    private String nextStationName;
    private String nowStationNo;
    private String oppositeStaNo;
    /**
     * updown is a free string rather than an enum, so the setter stores whatever value it
     * receives, unchanged.
     */
    private String updown;

    public String getCurrentStationNo() {
        return currentStationNo;
    }

    public String getLineName() {
        return lineName;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getNextStationName() {
        return nextStationName;
    }

    public String getNowStationNo() {
        return nowStationNo;
    }

    public String getOppositeStaNo() {
        return oppositeStaNo;
    }

    public String getUpdown() {
        return updown;
    }

    public void setCurrentStationNo(String currentStationNo) {
        this.currentStationNo = currentStationNo;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public void setNextStationName(String nextStationName) {
        this.nextStationName = nextStationName;
    }

    public void setNowStationNo(String nowStationNo) {
        this.nowStationNo = nowStationNo;
    }

    public void setOppositeStaNo(String oppositeStaNo) {
        this.oppositeStaNo = oppositeStaNo;
    }

    public void setUpdown(String updown) {
        this.updown = updown;
    }
}

/*
 * Describes one station on a line: stationName, stationNo, lineStationNo, currentStationNo and
 * oppositeStaNo as strings, an updown string and a haveBus flag.
 */
package com.talvatro.yc.mvp.model.entity.businquiries;

import java.io.Serializable;

/**
 * Serializable so that BusLineDetail's allStations list can be serialized; every field here is a
 * String or a boolean, so nothing else blocks it.
 */
public class BusStation implements Serializable {

    private String currentStationNo;
    /**
     * A primitive boolean, so it reads false until set; its getter uses the JavaBeans is-prefix,
     * which maps isHaveBus to the property haveBus.
     */
    private boolean haveBus;
    private String lineStationNo;
    private String oppositeStaNo;
    private String stationName;
    private String stationNo;
    private String updown;

    public String getCurrentStationNo() {
        return currentStationNo;
    }

    public String getLineStationNo() {
        return lineStationNo;
    }

    public String getOppositeStaNo() {
        return oppositeStaNo;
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

    public boolean isHaveBus() {
        return haveBus;
    }

    public void setCurrentStationNo(String currentStationNo) {
        this.currentStationNo = currentStationNo;
    }

    public void setHaveBus(boolean haveBus) {
        this.haveBus = haveBus;
    }

    public void setLineStationNo(String lineStationNo) {
        this.lineStationNo = lineStationNo;
    }

    public void setOppositeStaNo(String oppositeStaNo) {
        this.oppositeStaNo = oppositeStaNo;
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

/*
 * Holds a live bus position on a line: line number, direction, bus number, departed station name
 * and number, and latitude and longitude as strings. It is serializable and filled through
 * setters.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * 在线公交
 */

public class OnlineBus implements Serializable {

    private String lineNo;
    private String busDirection;
    private String busNo;
    /**
     * The field name itself starts with "get", which is why its accessors are named
     * getGetLeaveStation and setGetLeaveStation; renaming the field changes those accessor names
     * and any name-based mapping that relies on them.
     */
    private String getLeaveStation;
    private String getLeaveStationNo;
    /**
     * Coordinates are Strings, so callers must parse them before using them as numbers.
     */
    private String lat;
    private String lon;

    public String getBusDirection() {
        return busDirection;
    }

    public String getBusNo() {
        return busNo;
    }

    public String getGetLeaveStation() {
        return getLeaveStation;
    }

    public String getGetLeaveStationNo() {
        return getLeaveStationNo;
    }

    public String getLat() {
        return lat;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getLon() {
        return lon;
    }

    public void setBusDirection(String busDirection) {
        this.busDirection = busDirection;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public void setGetLeaveStation(String getLeaveStation) {
        this.getLeaveStation = getLeaveStation;
    }

    public void setGetLeaveStationNo(String getLeaveStationNo) {
        this.getLeaveStationNo = getLeaveStationNo;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}

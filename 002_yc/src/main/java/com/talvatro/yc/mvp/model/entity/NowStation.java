/*
 * Holds a station number, line-station number and station name for the current stop. It is
 * serializable, and it is filled only through the setters because it has just the implicit
 * no-argument constructor.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * 当前站点信息
 */

public class NowStation implements Serializable {
    private String stationNo;
    private String lineStationNo;
    private String stationName;


    public String getLineStationNo() {
        return lineStationNo;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationNo() {
        return stationNo;
    }

    public void setLineStationNo(String lineStationNo) {
        this.lineStationNo = lineStationNo;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }
}

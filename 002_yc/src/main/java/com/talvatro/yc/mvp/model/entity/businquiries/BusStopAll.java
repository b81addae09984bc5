/*
 * Serializable bean describing one station entry on a route. Six private fields sit behind plain
 * getters and setters, with no validation or defaults. An unset string reads as null and an unset
 * number reads as 0.
 */
package com.talvatro.yc.mvp.model.entity.businquiries;

import java.io.Serializable;

public class BusStopAll implements Serializable {

    private String nextStationName;//下一站名称
    /**
     * Being an int, an unset number reads as 0, the same as a real station numbered 0.
     */
    private int nextStationNo;//下一站编号
    private int oppositeStaNo;//相对方向站编号
    private String stationName;//站名
    private int stationNo;//站编号
    /**
     * Kept as a free-form string, and no accepted values are checked.
     */
    private String updown;//上下行

    public String getNextStationName() {
        return nextStationName;
    }

    public int getNextStationNo() {
        return nextStationNo;
    }

    public int getOppositeStaNo() {
        return oppositeStaNo;
    }

    public String getStationName() {
        return stationName;
    }

    public int getStationNo() {
        return stationNo;
    }

    public String getUpdown() {
        return updown;
    }

    public void setNextStationName(String nextStationName) {
        this.nextStationName = nextStationName;
    }

    public void setNextStationNo(int nextStationNo) {
        this.nextStationNo = nextStationNo;
    }

    public void setOppositeStaNo(int oppositeStaNo) {
        this.oppositeStaNo = oppositeStaNo;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNo(int stationNo) {
        this.stationNo = stationNo;
    }

    public void setUpdown(String updown) {
        this.updown = updown;
    }
}

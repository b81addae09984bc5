/*
 * Holds the nearest bus's position with plain getters and setters and no checks on the values.
 */
package com.talvatro.yc.mvp.model.entity.businquiries;

import java.io.Serializable;

/**
 * The nearest bus of a line: distance in metres, interval in stations (0 = arriving) and the
 * expected time.
 */
public class NearlyBus implements Serializable {
    private int distance;
    /**
     * Stations still to go: 2 means two stations away, and 0 means the bus is arriving.
     */
    private int interval;
    private String time;

    public int getDistance() {
        return distance;
    }

    public int getInterval() {
        return interval;
    }

    public String getTime() {
        return time;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * Describes one stop: its station name, a distance kept as a string, an allLineName string and the
 * BusLineBean lines for it.
 */
package com.talvatro.yc.mvp.model.entity.businquiries;

import java.io.Serializable;
import java.util.List;

public class BusStop implements Serializable {
    private String allLineName;
    private String distance;
    /**
     * allLineName and lines are set separately, so the combined name string need not match the
     * names in this list, and lines stays null until set.
     */
    private List<BusLineBean> lines;
    private String stationName;

    public String getAllLineName() {
        return allLineName;
    }

    public String getDistance() {
        return distance;
    }

    public List<BusLineBean> getLines() {
        return lines;
    }

    public String getStationName() {
        return stationName;
    }

    public void setAllLineName(String allLineName) {
        this.allLineName = allLineName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLines(List<BusLineBean> lines) {
        this.lines = lines;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}

/*
 * Serializable container that pairs a list of BusStop items with a list of BusStopAll items. Each
 * setter stores the given list reference as is, and each getter returns it, so both lists are null
 * until set.
 */
package com.talvatro.yc.mvp.model.entity.businquiries;

import java.io.Serializable;
import java.util.List;

public class BusStopsNew implements Serializable {
    private List<BusStop> nearStations;//最近站点
    private List<BusStopAll> allRoutes;//全部线路

    public List<BusStopAll> getAllRoutes() {
        return allRoutes;
    }

    public List<BusStop> getNearStations() {
        return nearStations;
    }

    public void setAllRoutes(List<BusStopAll> allRoutes) {
        this.allRoutes = allRoutes;
    }

    public void setNearStations(List<BusStop> nearStations) {
        this.nearStations = nearStations;
    }
}

/*
 * Serializable record of one service point: a name, a service time and a type as text, and a
 * latitude and longitude pair as doubles.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

public class ServiceStates implements Serializable {

    private String grideName;
    private String serviceTime;
    private String serviceType;
    /**
     * Coordinates default to 0.0 when the no-argument constructor is used; since 0.0 is itself a
     * valid coordinate, an unset point can't be told from one at that spot.
     */
    private double lat;
    private double lon;


    public ServiceStates() {
    }

    /**
     * lat comes before lon; both are double, so a swapped call compiles without warning.
     */
    public ServiceStates(String grideName, String serviceTime, String serviceType, double lat, double lon) {
        this.grideName = grideName;
        this.serviceTime = serviceTime;
        this.serviceType = serviceType;
        this.lat = lat;
        this.lon = lon;
    }

    public String getGrideName() {
        return grideName;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setGrideName(String grideName) {
        this.grideName = grideName;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }


}

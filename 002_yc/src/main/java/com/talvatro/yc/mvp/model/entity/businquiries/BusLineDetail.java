/*
 * Gathers one line's details: every BusStation on it, direction, start and end times and price as
 * strings, two NearlyBus values in firstCar and secondCar, a NowStation and a list of OnlineBus
 * entries. The class only stores these values; it derives nothing and checks nothing.
 */
package com.talvatro.yc.mvp.model.entity.businquiries;

import com.talvatro.yc.mvp.model.entity.NowStation;
import com.talvatro.yc.mvp.model.entity.OnlineBus;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if NearlyBus, NowStation, OnlineBus and the list
 * implementations in use are serializable as well, since each is held as a field.
 */
public class BusLineDetail implements Serializable {

    private List<BusStation> allStations;
    private String direction;
    private String endTime;
    private NearlyBus firstCar;
    private NowStation nowStation;
    private List<OnlineBus> onlineBuses;
    /**
     * price, startTime and endTime stay strings, so no currency or time parsing happens here.
     */
    private String price;
    private NearlyBus secondCar;
    private String startTime;

    public List<BusStation> getAllStations() {
        return allStations;
    }

    public String getDirection() {
        return direction;
    }

    public String getEndTime() {
        return endTime;
    }

    public NearlyBus getFirstCar() {
        return firstCar;
    }

    public NowStation getNowStation() {
        return nowStation;
    }

    public List<OnlineBus> getOnlineBuses() {
        return onlineBuses;
    }

    public String getPrice() {
        return price;
    }

    public NearlyBus getSecondCar() {
        return secondCar;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAllStations(List<BusStation> allStations) {
        this.allStations = allStations;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFirstCar(NearlyBus firstCar) {
        this.firstCar = firstCar;
    }

    public void setNowStation(NowStation nowStation) {
        this.nowStation = nowStation;
    }

    public void setOnlineBuses(List<OnlineBus> onlineBuses) {
        this.onlineBuses = onlineBuses;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSecondCar(NearlyBus secondCar) {
        this.secondCar = secondCar;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

/*
 * Describes one service point, with id, name, type, opening hours, phone, business scope, address,
 * coordinates and a display distance, and is serializable. The eight-argument constructor fills
 * everything except the phone and the distance. Those two keep their empty-string defaults until
 * setPointMsisdn or setDistance is called. Every getter returns its field as stored, and toString
 * prints all ten fields.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * 网点信息
 */

public class NetPoint implements Serializable {
    private String pointId;//网点编码
    private String pointName;//网点名称
    private String pointType;//网点类型
    private String pointTimeTable;//网点营业时间
    /**
     * Starts as an empty string rather than null because neither constructor sets it, so
     * getPointMsisdn returns "" until the setter runs.
     */
    private String pointMsisdn="";//网点联系电话
    private String pointBusinessScope;//业务范围
    /**
     * The empty default only holds for the no-argument constructor; the eight-argument constructor
     * overwrites it with whatever is passed, including null.
     */
    private String pointAddress = "";//网点地址
    /**
     * Longitude and latitude are kept as Strings, so callers must parse them before any distance
     * or map calculation.
     */
    private String pointLongitude;//网点经度
    private String pointLatitude;//网点纬度
    /**
     * Never filled by either constructor; it stays "" until setDistance supplies a value computed
     * elsewhere.
     */
    private String distance = "";

    public NetPoint() {
    }

    /**
     * The phone parameter is absent, so after this constructor the phone is still "" and the
     * distance is still "".
     */
    public NetPoint(String pointId, String pointName, String pointType, String pointTimeTable, String pointBusinessScope,
                    String pointAddress, String pointLongitude, String pointLatitude) {
        this.pointId = pointId;
        this.pointName = pointName;
        this.pointType = pointType;
        this.pointTimeTable = pointTimeTable;
        this.pointBusinessScope = pointBusinessScope;
        this.pointAddress = pointAddress;
        this.pointLongitude = pointLongitude;
        this.pointLatitude = pointLatitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getPointAddress() {
        return pointAddress;
    }

    public String getPointBusinessScope() {
        return pointBusinessScope;
    }

    public String getPointId() {
        return pointId;
    }

    public String getPointLatitude() {
        return pointLatitude;
    }

    public String getPointLongitude() {
        return pointLongitude;
    }

    public String getPointMsisdn() {
        return pointMsisdn;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointTimeTable() {
        return pointTimeTable;
    }

    public String getPointType() {
        return pointType;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPointAddress(String pointAddress) {
        this.pointAddress = pointAddress;
    }

    public void setPointBusinessScope(String pointBusinessScope) {
        this.pointBusinessScope = pointBusinessScope;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setPointLatitude(String pointLatitude) {
        this.pointLatitude = pointLatitude;
    }

    public void setPointLongitude(String pointLongitude) {
        this.pointLongitude = pointLongitude;
    }

    public void setPointMsisdn(String pointMsisdn) {
        this.pointMsisdn = pointMsisdn;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointTimeTable(String pointTimeTable) {
        this.pointTimeTable = pointTimeTable;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    /**
     * Lists every field, but distance is printed before pointLatitude rather than in declaration
     * order.
     */
    @Override
    public String toString() {
        return "NetPoint{" +
                "pointId='" + pointId + '\'' +
                ", pointName='" + pointName + '\'' +
                ", pointType='" + pointType + '\'' +
                ", pointTimeTable='" + pointTimeTable + '\'' +
                ", pointMsisdn='" + pointMsisdn + '\'' +
                ", pointBusinessScope='" + pointBusinessScope + '\'' +
                ", pointAddress='" + pointAddress + '\'' +
                ", pointLongitude='" + pointLongitude + '\'' +
                ", distance='" + distance + '\'' +
                ", pointLatitude='" + pointLatitude + '\'' +
                '}';
    }
}

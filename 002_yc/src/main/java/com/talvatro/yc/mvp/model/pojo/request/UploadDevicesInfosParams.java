/*
 * Holds device-information values as public String fields that callers assign directly; there is
 * no constructor logic, getter or setter, and every field starts null.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * 上传手机设备信息参数
 */
public class UploadDevicesInfosParams {
    public String dt;
    public String sv;
    public String di;
    public String cn;
    public String imei;
    public String ma;
    public String st;
    public String si;
    public String td;
    public String ud;
    public String lo;
    public String la;
    public String imsi;

    @Override
    public String toString() {
        // Each value is printed inside single quotes, so a field that was never assigned shows as
        // 'null' rather than being left out.
        return "UploadDevicesInfosParams{" +
                "dt='" + dt + '\'' +
                ", sv='" + sv + '\'' +
                ", di='" + di + '\'' +
                ", cn='" + cn + '\'' +
                ", imei='" + imei + '\'' +
                ", ma='" + ma + '\'' +
                ", st='" + st + '\'' +
                ", si='" + si + '\'' +
                ", td='" + td + '\'' +
                ", ud='" + ud + '\'' +
                ", lo='" + lo + '\'' +
                ", la='" + la + '\'' +
                '}';
    }
}

/*
 * Describes one vehicle model offered for rent as a Serializable bean. Each field is set and read
 * only through its own accessor, so a whole instance can be handed on through Java serialization.
 */
package com.talvatro.yc.mvp.model.entity.rentcar;

import java.io.Serializable;

public class RentEnableVehicle implements Serializable {
    private String  busCode;    //车型编码
    private String  busId;      //车型id(编号)
    private String busName;     //车型名称
    private String  busPic;     //车型图片
    /**
     * Being a primitive int, a model whose seat count was never set reports 0 seats.
     */
    private int     sheetsAmount;   //车型座位数

    public String getBusCode() {
        return busCode;
    }

    public String getBusId() {
        return busId;
    }

    public String getBusName() {
        return busName;
    }

    public String getBusPic() {
        return busPic;
    }

    public int getSheetsAmount() {
        return sheetsAmount;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public void setBusPic(String busPic) {
        this.busPic = busPic;
    }

    public void setSheetsAmount(int sheetsAmount) {
        this.sheetsAmount = sheetsAmount;
    }
}

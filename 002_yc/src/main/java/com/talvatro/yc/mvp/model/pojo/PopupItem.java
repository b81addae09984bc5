/*
 * Pairs two strings for one pop-up choice, dateForUp and dateShow, which are set at construction
 * and can be changed by setters.
 */
package com.talvatro.yc.mvp.model.pojo;

public class PopupItem {
    private String dateForUp ;
    private String dateShow;

    public PopupItem(String dateForUp, String dateShow) {
        this.dateForUp = dateForUp;
        this.dateShow = dateShow;
    }

    public String getDateForUp() {
        return dateForUp;
    }

    public String getDateShow() {
        return dateShow;
    }

    public void setDateForUp(String dateForUp) {
        this.dateForUp = dateForUp;
    }

    public void setDateShow(String dateShow) {
        this.dateShow = dateShow;
    }

    @Override
    public String toString() {
        // Builds a debug string such as PopupItem{dateForUp='a', dateShow='b'}. A null field
        // prints as null rather than failing.
        return "PopupItem{" +
                "dateForUp='" + dateForUp + '\'' +
                ", dateShow='" + dateShow + '\'' +
                '}';
    }
}

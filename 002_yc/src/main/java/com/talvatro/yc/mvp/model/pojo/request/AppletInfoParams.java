/*
 * Holds an applet's AID together with the seid and tsmID it is queried under, with plain getters
 * and setters and no validation.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class AppletInfoParams {
    private       String appletAID;
    private       String seid;
    private       String tsmID;

    /**
     * The no-arg form leaves all three fields null until the setters fill them.
     */
    public AppletInfoParams() {}
    /**
     * Arguments are stored in the order given and are not checked, so a null passes through.
     */
    public AppletInfoParams(String appletAID, String seid, String tsmID) {
        this.appletAID = appletAID;
        this.seid = seid;
        this.tsmID = tsmID;
    }

    public String getAppletAID() {
        return appletAID;
    }

    public String getSeid() {
        return seid;
    }

    public String getTsmID() {
        return tsmID;
    }

    public void setAppletAID(String appletAID) {
        this.appletAID = appletAID;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public void setTsmID(String tsmID) {
        this.tsmID = tsmID;
    }
}

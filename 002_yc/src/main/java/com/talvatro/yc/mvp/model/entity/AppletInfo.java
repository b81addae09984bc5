/*
 * Plain bean for one applet entry in a list: name, icon, provider, version, size, publish time,
 * two download counters, a synopsis and two flag strings. It can be built empty or with every
 * value at once. Every field is exposed through a getter and a setter that store values with no
 * checks.
 */
package com.talvatro.yc.mvp.model.entity;

public class AppletInfo {
    /**
     * appDownloadCount and downloadAppletAmount are separate int counters; nothing here derives
     * one from the other or keeps them in step.
     */
    private int appDownloadCount;//app下载数
    private String appIcon;//app图标
    private String appName;//app名字
    private String appProvidor;//app提供方
    private String appPublicTime;//app发布的时间
    private String appletSize;//app的大小
    private String appletSynosis;//APP简介
    private String appletVersion;//APP版本
    private int downloadAppletAmount;//下载app的数量
    /**
     * isAllowDelete and isdownload are strings, not booleans, so callers compare their text; no
     * set of allowed values is fixed here.
     */
    private String isAllowDelete;//是否可删除
    private String isdownload;//是否已下载


    /**
     * The no-argument constructor leaves every string null and both counters at 0 until the
     * setters run.
     */
    public AppletInfo() { }

    /**
     * Parameter order differs from field order: name and icon come first, the download count third
     * and the synopsis last. Positional calls must therefore follow this signature, not the
     * declarations. For example, new AppletInfo(name, icon, 5, ...) sets appDownloadCount to 5.
     * Because most parameters are String, swapping two of them still compiles and stores the
     * values crosswise.
     */
    public AppletInfo(String appName, String appIcon, int appDownloadCount,
                      String appletVersion, String appletSize, String isdownload,
                      String isAllowDelete, String appPublicTime, String appProvidor,
                      int downloadAppletAmount, String appletSynosis) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appDownloadCount = appDownloadCount;
        this.appletVersion = appletVersion;
        this.appletSize = appletSize;
        this.isdownload = isdownload;
        this.isAllowDelete = isAllowDelete;
        this.appPublicTime = appPublicTime;
        this.appProvidor = appProvidor;
        this.downloadAppletAmount = downloadAppletAmount;
        this.appletSynosis = appletSynosis;
    }

    public int getAppDownloadCount() {
        return appDownloadCount;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppProvidor() {
        return appProvidor;
    }

    public String getAppPublicTime() {
        return appPublicTime;
    }

    public String getAppletSize() {
        return appletSize;
    }

    public String getAppletSynosis() {
        return appletSynosis;
    }

    public String getAppletVersion() {
        return appletVersion;
    }

    public int getDownloadAppletAmount() {
        return downloadAppletAmount;
    }

    public String getIsAllowDelete() {
        return isAllowDelete;
    }

    public String getIsdownload() {
        return isdownload;
    }

    public void setAppDownloadCount(int appDownloadCount) {
        this.appDownloadCount = appDownloadCount;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppProvidor(String appProvidor) {
        this.appProvidor = appProvidor;
    }

    public void setAppPublicTime(String appPublicTime) {
        this.appPublicTime = appPublicTime;
    }

    public void setAppletSize(String appletSize) {
        this.appletSize = appletSize;
    }

    public void setAppletSynosis(String appletSynosis) {
        this.appletSynosis = appletSynosis;
    }

    public void setAppletVersion(String appletVersion) {
        this.appletVersion = appletVersion;
    }

    public void setDownloadAppletAmount(int downloadAppletAmount) {
        this.downloadAppletAmount = downloadAppletAmount;
    }

    public void setIsAllowDelete(String isAllowDelete) {
        this.isAllowDelete = isAllowDelete;
    }

    public void setIsdownload(String isdownload) {
        this.isdownload = isdownload;
    }
}

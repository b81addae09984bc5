/*
 * Describes one row of the settings list: a view id, a title, a divider flag and a view type.
 * Nothing is validated. The divider flag is an int, not a boolean, and the class gives its values
 * no meaning.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * Description 设置页面的各个项目的数据
 *
 */

public class SettingListData {

    private int tftSettingViewId;
    private String title;
    private int isShowDivider;
    private int viewType;

    public int getIsShowDivider() {
        return isShowDivider;
    }

    public int getTftSettingViewId() {
        return tftSettingViewId;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setIsShowDivider(int isShowDivider) {
        this.isShowDivider = isShowDivider;
    }

    public void setTftSettingViewId(int tftSettingViewId) {
        this.tftSettingViewId = tftSettingViewId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

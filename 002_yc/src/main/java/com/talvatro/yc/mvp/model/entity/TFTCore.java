/*
 * Immutable pair of an icon id and a title, set once by the constructor; unlike most entities here
 * it is not Serializable.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 首页核心功能入口: an icon and a title.
 */
public class TFTCore {
    private int iconId;
    private String title;

    public TFTCore(int iconId, String title) {
        this.iconId = iconId;
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }
}

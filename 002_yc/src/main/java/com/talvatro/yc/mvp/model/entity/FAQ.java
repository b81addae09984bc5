/*
 * Holds one FAQ entry's title, and is Serializable so it can be passed to another screen in an
 * Intent.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * 常见问题
 */
public class FAQ implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

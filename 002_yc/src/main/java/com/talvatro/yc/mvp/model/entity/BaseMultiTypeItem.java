/*
 * viewType is protected so subclasses set it, as WithoutAssignmentViewEntity does; an item that
 * never sets it reads 0, a card row.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * An item of a list that shows several kinds of rows; the view type picks the row.
 * 0 is a bound bus card (the default, so items built from server data are cards).
 */
public class BaseMultiTypeItem implements Serializable {
    protected int viewType;

    public int getViewType() {
        return viewType;
    }
}

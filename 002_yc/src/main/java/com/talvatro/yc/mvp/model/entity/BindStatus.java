/*
 * Holds one int from the server; being an int, it reads 0 when the reply omits it, and 0 counts as
 * bindable.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * Bind status of a bank card; 0 means the card can be bound.
 */
public class BindStatus implements Serializable {
    private int bindStatus;

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }
}

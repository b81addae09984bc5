/*
 * Immutable: the constructor sets all three strings once and they are only read afterwards, and
 * being Serializable a picked type can travel to another screen in an Intent.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * A type of a list the server serves (feedback types, net point types): id, code and text.
 */
public class Type implements Serializable {
    private String typeId;
    private String type;
    private String typeDesc;

    public Type(String typeId, String type, String typeDesc) {
        this.typeId = typeId;
        this.type = type;
        this.typeDesc = typeDesc;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }
}

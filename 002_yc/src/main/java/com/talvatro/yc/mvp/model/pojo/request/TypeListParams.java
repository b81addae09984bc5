/*
 * The constructor sets both values once and, with no getters, they are read only when the body is
 * serialised.
 */
package com.talvatro.yc.mvp.model.pojo.request;

/**
 * Request body of a type list lookup: the typeId (see ConstantParams) and its sign.
 */
public class TypeListParams {
    private String typeId;
    private String sign;

    public TypeListParams(String typeId, String sign) {
        this.typeId = typeId;
        this.sign = sign;
    }
}

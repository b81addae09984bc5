/*
 * Pairs a line name with a line type in two public fields, both set by the constructor.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 开通的路线
 */
public class OpenLines{

    public String lineName;
    public String lineType;

    public OpenLines(String lineName, String lineType) {
        this.lineName = lineName;
        this.lineType = lineType;
    }
}

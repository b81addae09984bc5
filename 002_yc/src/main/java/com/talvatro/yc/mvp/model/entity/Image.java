package com.talvatro.yc.mvp.model.entity;

/**
 * Two public string fields, image title and address, with no accessors.
 */
public class Image {
    public String title;//	否	图片标题
    public String image;//	否	图片地址
}

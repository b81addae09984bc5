/*
 * Holds one message's title, content, publish time, type, image id, read state, answer and
 * feedback flag, and is serializable; it has no accessors.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * 消息列表
 */

public class MessageList implements Serializable{
    private String title;//标题
    private String content;//内容
    private String publishTime;//发布时间
    private int messageType;
    private int imgUri;
    private String readState;
    private String answer;
    private String feedback;//0未反馈1已反馈

}

/*
 * Serializable record for one message, news item or feedback entry. It holds an id, two type
 * codes, title, thumbnail and content. It also holds the user's feedback and the reply with their
 * times, a read flag, publish time, a count, a nickname and a news link. The only constructor
 * takes fourteen values and sets every field except newsUrl, so newsUrl stays null until
 * setNewsUrl runs. Since no no-argument constructor exists, every instance must be created with
 * all fourteen values. Plain getters and setters follow with no checks.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

public class Message implements Serializable{
    private String messageId;            //消息Id
    /**
     * type and msgType are separate int codes, both noted as a message type; they are stored
     * independently and nothing here relates them.
     */
    private int type;                     //消息类型--新闻，个人消息
    private int msgType;                //消息类型--系统消息，个人消息
    private String title;               //标题
    private String imgUrl;            //缩略图地址
    private String content;         //描述
    private String feedback;        //用户反馈(作信息提交用)+
    private String answer;              //反馈回复
    private String feedbackTime;       //信息反馈时间
    private String answerTime;        //信息回复时间
    /**
     * readOrNot is a string, not a boolean, and no fixed values are given here, so callers compare
     * its text.
     */
    private String readOrNot;
    private String publishTime;       // 信息发布时间
    private int count;             //每次加载的条数
    private String nickName;        //用户名字
    /**
     * newsUrl is missing from the constructor parameters, so only setNewsUrl assigns it.
     */
    private String newsUrl;            //新闻详情链接

    /**
     * Callers must follow this signature, with count thirteenth and nickName last; the assignment
     * order inside does not matter. Eleven parameters are Strings, so swapping two still compiles.
     * For example, passing imgUrl where title belongs stores the URL as the title.
     */
    public Message(String messageId, int type, int msgType, String title, String imgUrl,
                   String content, String feedback, String answer, String feedbackTime,
                   String answerTime, String readOrNot, String publishTime, int count,
                   String nickName) {
        this.nickName = nickName;
        this.count = count;
        this.messageId = messageId;
        this.type = type;
        this.msgType = msgType;
        this.title = title;
        this.imgUrl = imgUrl;
        this.content = content;
        this.feedback = feedback;
        this.answer = answer;
        this.feedbackTime = feedbackTime;
        this.answerTime = answerTime;
        this.readOrNot = readOrNot;
        this.publishTime = publishTime;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getReadOrNot() {
        return readOrNot;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setReadOrNot(String readOrNot) {
        this.readOrNot = readOrNot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}

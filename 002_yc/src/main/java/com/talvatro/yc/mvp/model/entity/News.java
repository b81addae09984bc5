/*
 * Holds one news item: id, title, publish time, picture path and target URL, plus an int resId.
 * The five-argument constructor sets the string fields, and resId can only be set through
 * setResId. toString prints the five string fields.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * 新闻资讯
 */
public class News {
    private String newsId;//新闻编号
    private String newsTitle;//新闻标题
    private String newsPublishTime;//发布时间
    private String newsPicPath;//图片地址
    private String newsUrl;//新闻跳转链接

    /**
     * Not set by either constructor and not printed by toString; it defaults to 0 until setResId
     * is called.
     */
    private int resId;

    /**
     * The parameter order differs from the field order: the picture path comes before the publish
     * time, so callers must pass (id, title, picPath, publishTime, url).
     */
    public News(String newsId, String newsTitle, String newsPicPath, String newsPublishTime, String newsUrl) {
        this.newsId = newsId;
        this.newsTitle = newsTitle;
        this.newsPicPath = newsPicPath;
        this.newsPublishTime = newsPublishTime;
        this.newsUrl = newsUrl;
    }

    public News() {
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsPicPath() {
        return newsPicPath;
    }

    public String getNewsPublishTime() {
        return newsPublishTime;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public int getResId() {
        return resId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsPicPath(String newsPicPath) {
        this.newsPicPath = newsPicPath;
    }

    public void setNewsPublishTime(String newsPublishTime) {
        this.newsPublishTime = newsPublishTime;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * Omits resId, so two items that differ only in resId print identically.
     */
    @Override
    public String toString() {
        return "News{" +
                "newsId='" + newsId + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsPicPath='" + newsPicPath + '\'' +
                ", newsPublishTime='" + newsPublishTime + '\'' +
                ", newsUrl='" + newsUrl + '\'' +
                '}';
    }
}

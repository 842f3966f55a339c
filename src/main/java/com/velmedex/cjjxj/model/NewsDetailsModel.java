package com.velmedex.cjjxj.model;

/**
 * One news item in full; content is HTML. ustate is 1 while the logged-in user can still claim
 * the reading reward of coins, else 0.
 */
public class NewsDetailsModel extends BaseModel {

    private int id;
    private String newsHeadline;
    private String content;
    private String writer;
    private String addTime;
    private int ustate;
    private int coins;

    public int getId() {
        return id;
    }

    public String getNewsHeadline() {
        return newsHeadline;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getWriter() {
        return writer;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getUstate() {
        return ustate;
    }

    public int getCoins() {
        return coins;
    }
}

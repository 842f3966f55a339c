/*
 * Plain holder of three amounts kept as strings: userGold, minMoney and userCash. Each field
 * starts at "0", so a new instance returns "0" from every getter until a setter replaces it, and
 * returns null only if a setter passes null.
 */
package com.velmedex.cjjxj.model;

public class CaseOutModel extends BaseModel {
    private String userGold = "0";
    private String minMoney = "0";
    private String userCash = "0";

    public String getUserGold() {
        return userGold;
    }

    public void setUserGold(String userGold) {
        this.userGold = userGold;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getUserCash() {
        return userCash;
    }

    public void setUserCash(String userCash) {
        this.userCash = userCash;
    }
}

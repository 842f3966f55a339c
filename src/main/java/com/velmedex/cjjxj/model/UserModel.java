/*
 * Holds the user's profile as the server sends it, and the profile screen edits it through the
 * setters. The *Text getters replace missing values: an unset sex, birthday or city shows as 未设置,
 * and a missing phone number or invitation code becomes an empty string.
 */
package com.velmedex.cjjxj.model;

/**
 * The logged-in user as the server sends it; sex is 0 unset, 1 男, 2 女. The *Text getters give
 * what the profile screen shows.
 */
public class UserModel extends BaseModel {

    private int userId;
    private String nickName;
    private String headPortrait;
    private int sex;
    private String birthday;
    private String phoneNumber;
    private String registerProvince;
    private String registerCity;
    private String registerArea;
    private int goldCoin;
    private String invitationCode;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Any value other than 1 or 2 shows as 未设置, not only 0; for example, sex 3 gives 未设置.
     */
    public String getSexText() {
        return sex == 1 ? "男" : sex == 2 ? "女" : "未设置";
    }

    /**
     * A null birthday and an empty one both count as unset.
     */
    public String getBirthdayText() {
        return isEmpty(birthday) ? "未设置" : birthday;
    }

    /**
     * Takes the date as the label shows it, "yyyy-MM-dd".
     */
    public void setBirthdayText(String birthday) {
        // Stored as given with no format check, so getBirthdayText returns exactly this string.
        this.birthday = birthday;
    }

    public String getPhoneNumberText() {
        // Only null is replaced; an empty number stays empty.
        return phoneNumber == null ? "" : phoneNumber;
    }

    public String getRegisterProvince() {
        return registerProvince;
    }

    public void setRegisterProvince(String registerProvince) {
        this.registerProvince = registerProvince;
    }

    public String getRegisterCity() {
        return registerCity;
    }

    public void setRegisterCity(String registerCity) {
        this.registerCity = registerCity;
    }

    /**
     * Only the city gets display text; province and area come back raw and may be null.
     */
    public String getRegisterCityText() {
        return isEmpty(registerCity) ? "未设置" : registerCity;
    }

    public String getRegisterArea() {
        return registerArea;
    }

    public void setRegisterArea(String registerArea) {
        this.registerArea = registerArea;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public String getInvitationCode() {
        return invitationCode == null ? "" : invitationCode;
    }

    /**
     * Treats null and "" the same way; a string of spaces does not count as empty.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

/*
 * Holds the server base URL, the paging size and the relative endpoint paths the app requests,
 * grouped into user account, banner and discover, news, gold, sign-in, bill, version and login
 * paths.
 */
package com.velmedex.cjjxj.base;

public class Api {
    /**
     * Not final, so the host can be reassigned at runtime, and code that joins it with a path sees
     * the value current at that moment.
     */
    public static String BaseUrl ="http://server.example";
    public static final String BaseImgUrl ="";

    /**
     * Also not final, so the page size can be changed at runtime.
     */
    public static int PAGE_SIZE = 16;//每页加载的条目

    /**
     * Paths begin with a slash and carry no host, so each one needs a base URL such as BaseUrl in
     * front of it before use.
     */
    public static final String BANNER = "/oeServer/api/banner/getBanner";
    public static final String FIND = "/oeServer/api/banner/getDiscover";
    public static final String GET_PHONE_CODE = "/oeServer/api/user/getPhoneCode";
    public static final String PHONE_REGISTER = "/oeServer/api/user/phoneRegister";
    public static final String USER_INFO = "/oeServer/api/user/getUserInformation";
    public static final String GET_URL = "/oeServer/api/url/getDiscoverUrl";
    public static final String EDIT_NICK = "/oeServer/api/user/updateModifyingUserNickname";
    public static final String EDIT_SEX = "/oeServer/api/user/updateModifyingUserSex";
    public static final String EDIT_BIRTHDAY = "/oeServer/api/user/updateModifyingUserBirthday";
    public static final String EDIT_CITY = "/oeServer/api/user/updateModifyingUserDistrict";
    public static final String CHANGE_PWD = "/oeServer/api/user/changePassword";

    public static final String GOLD = "/oeServer/api/user/getUserGold";
    public static final String NEWS_CLASS = "/oeServer/api/news/getNewsClassification";
    public static final String NEWS_LIST = "/oeServer/api/news/getNewsClassifyList";
    public static final String GET_NEWS = "/oeServer/api/news/getNewsContext";
    public static final String READ = "/oeServer/api/news/getNewsHaveRead";

    public static final String SIGN_IN = "/oeServer/api/user/signsAndKipClass";
    public static final String SIGN_IN_STATUS = "/oeServer/api/user/getUserSignList";
    public static final String BILL = "/oeServer/api/user/getUserBill";
    public static final String VERSION = "/oeServer/api/apk/versionChange";

    public static final String LOGIN = "/oeServer/api/user/usersLogin";
}

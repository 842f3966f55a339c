/*
 * Payload delivered to BaseFragment.logoutCb; backHome stays false unless passed to the
 * constructor or set later.
 */
package com.velmedex.cjjxj.event;

/**
 * 注销完成
 */

public class LogoutEvent {
    /**
     * 是否回到首页
     */
    boolean backHome;

    public LogoutEvent() {
    }

    public LogoutEvent(boolean backHome) {
        this.backHome = backHome;
    }

    public boolean isBackHome() {
        return backHome;
    }

    public void setBackHome(boolean backHome) {
        this.backHome = backHome;
    }
}

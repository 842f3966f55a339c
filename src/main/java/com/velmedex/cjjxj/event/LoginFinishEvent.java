package com.velmedex.cjjxj.event;

/**
 * 登录成功
 */

public class LoginFinishEvent {
}

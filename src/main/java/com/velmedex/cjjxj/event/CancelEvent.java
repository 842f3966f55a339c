package com.velmedex.cjjxj.event;

/**
 * 取消操作
 */

public class CancelEvent {
}

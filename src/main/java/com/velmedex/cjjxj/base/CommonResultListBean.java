package com.velmedex.cjjxj.base;

import java.util.List;

/**
 * Result wrapper whose data field is a list.
 */
public class CommonResultListBean<T> extends CommonResultBaseBean {
    public List<T> data;

    public List<T> getBody() {
        return data;
    }
}

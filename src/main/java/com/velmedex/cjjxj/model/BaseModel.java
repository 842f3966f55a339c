/*
 * Base for the models below; getItemType always returns 0, so all of them share one adapter view
 * type.
 */
package com.velmedex.cjjxj.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}

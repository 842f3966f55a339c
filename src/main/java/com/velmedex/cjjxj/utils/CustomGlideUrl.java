/*
 * Keeps the full address for the request but cuts the token query out of the cache key, so that
 * fetches of one image with different tokens share one cache entry.
 */
package com.velmedex.cjjxj.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 解决glide 缓存问题
 * 原来图片带着token 来访问，导致cache key 为 token
 * 导致图片token每次都不一样，
 * 处理后，返回cache key 为 图片地址
 */
public class CustomGlideUrl extends GlideUrl {
    private String mUrl;

    public CustomGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override
    public String getCacheKey() {
        // For example, "a/b.jpg?auth_key=x&s=1" gives the key "a/b.jpg", and every parameter after
        // the marker is dropped along with it. With no "?auth_key", replacing "" with "" leaves
        // the URL unchanged.
        return mUrl.replace(findTokenParam(), "");
    }

    private String findTokenParam() {
        String tokenParam = "";
        int tokenKeyIndex = mUrl.indexOf("?auth_key");
        if (tokenKeyIndex != -1) {
            tokenParam = mUrl.substring(tokenKeyIndex);
        }
        return tokenParam;
    }
}

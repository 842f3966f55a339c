// Stand-in for OkGo (com.lzy.okgo): only the members this app calls.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}

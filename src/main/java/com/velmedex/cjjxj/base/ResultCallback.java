package com.velmedex.cjjxj.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of Helper.post; mType is the subclass's type argument, into which the whole response
 * is parsed.
 */
public abstract class ResultCallback<T> {
    public Type mType;

    public ResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(T result);

    public abstract void onError(int code, String msg);
}

package com.velmedex.cjjxj.base;

import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps as its defaults. RequestOptions copies keep the runtime
 * class, so the results of apply and clone are GlideOptions.
 */
public final class GlideOptions extends RequestOptions {

    @NonNull
    @Override
    public GlideOptions apply(@NonNull RequestOptions other) {
        return (GlideOptions) super.apply(other);
    }

    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }
}

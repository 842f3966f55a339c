/*
 * Extends Glide's RequestBuilder so a chain such as load(url).placeholder(..).centerCrop() keeps
 * the GlideRequest type from start to end. Each option method replaces requestOptions with the
 * result of the matching RequestOptions call and returns this, so the whole chain edits one
 * builder before into() runs it.
 */
package com.velmedex.cjjxj.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * RequestBuilder whose option calls return GlideRequest, so they can be chained after load().
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in this package constructs it; transcodeClass fixes what the
     * request produces, such as Bitmap or Drawable.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        // The cast holds because RequestBuilder.load records the model and returns this same
        // builder, which is a GlideRequest.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    // getMutableOptions() copies the manager's shared defaults before the first change.
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // The assignment matters: later option calls and into() read requestOptions, so a returned
        // options object that was not stored back would be lost.
        requestOptions = getMutableOptions().diskCacheStrategy(strategy);
        return this;
    }

    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        requestOptions = getMutableOptions().dontAnimate();
        return this;
    }

    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        requestOptions = getMutableOptions().centerCrop();
        return this;
    }

    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    /**
     * Placeholder and error take drawable resource ids; Glide shows the placeholder while loading
     * and the error drawable when the load fails.
     */
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        requestOptions = getMutableOptions().error(resourceId);
        return this;
    }

    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        requestOptions = getMutableOptions().transform(transformation);
        return this;
    }
}

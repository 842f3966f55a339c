package com.velmedex.cjjxj.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps as its defaults.
 */
public final class GlideOptions extends RequestOptions {
}

package com.velmedex.cjjxj.base;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Registers the app with Glide; no options are changed, so Glide defaults apply.
 */
public class CustomAppGlideModule extends AppGlideModule {
}

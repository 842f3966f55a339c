/*
 * Empty AppGlideModule; @GlideModule lets Glide's annotation processor generate the typed API.
 */
package com.velmedex.cjjxj.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomAppGlideModule extends AppGlideModule {
}

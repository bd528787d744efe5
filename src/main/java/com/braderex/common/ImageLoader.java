package com.braderex.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Glide's generated entry point under the name ImageLoader: hands out {@link GlideRequests} for a
 * context, tied to that context's lifecycle.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * The cast holds because the generated module gives Glide a request manager factory that
     * builds GlideRequests.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}

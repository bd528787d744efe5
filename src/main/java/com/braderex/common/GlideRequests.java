/*
 * Hands out GlideRequest builders in place of the base request builders by overriding each entry
 * point of the Glide request manager. Every public load, as, download and default-option method
 * forwards to a named method that calls the superclass version and casts its result to
 * GlideRequest or GlideRequests. The casts hold because the superclass creates its builders
 * through as(), which here returns a new GlideRequest, and returns this manager from its option
 * setters. Default options that are not already GlideOptions are wrapped in one before the
 * superclass stores them.
 */
package com.braderex.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link GlideRequest} builders.
 */

public class GlideRequests extends RequestManager {

    /**
     * Each load override here forwards to a named method below, and that method calls the super
     * version. The named methods must keep calling super, because calling this class's own
     * override would loop back here without end.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return loadFile(file);
    }

    /**
     * Every typed builder, including those the superclass makes for load and asBitmap calls, is
     * created through this method, which is what makes the GlideRequest casts below valid.
     */
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return loadAny(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return loadString(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return loadUrl(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return loadBytes(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> download(@Nullable Object model) {
        return downloadOnlyFrom(model);
    }

    /**
     * Forwards to applyOptions, whose super call merges the options into the current defaults;
     * setDefaultRequestOptions below goes to applyDefaultOptions instead, which replaces the
     * defaults.
     */
    @Override
    @NonNull
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @NonNull
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        return applyDefaultOptions(options);
    }

    /**
     * Applies the options, wrapping them in {@link GlideOptions} first when needed.
     * @param options Any type of RequestOptions.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // GlideOptions instances pass through unchanged. Any other RequestOptions is first passed
        // to apply on a fresh GlideOptions, and the superclass gets that result instead of the
        // caller's object.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Passes this manager's Glide instance and context, and the manager itself as the builder's
     * owner, into each new builder.
     */
    @CheckResult
    @NonNull
    public  <ResourceType> GlideRequest<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("javadoc")
    @NonNull
    public GlideRequests applyOptions(@NonNull RequestOptions options) {
        // The cast holds because the superclass returns this same manager after updating its
        // options.
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    public GlideRequests applyDefaultOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        // super.asBitmap routes through the overridden as(), so the builder it returns is a
        // GlideRequest and the cast cannot fail.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        // This must stay super.load. this.load(Bitmap) forwards back to loadBitmap, so the call would
        // recurse until the stack overflows.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadFile(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResId(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // A null Integer is passed on unchanged to the superclass, which decides how a missing
        // model is handled.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
        // Kept for callers that still pass a java.net.URL; the suppression covers the deprecated
        // super call.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBytes(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadAny(@Nullable Object model) {
        // Catch-all for model types with no dedicated overload; Java picks a more specific
        // overload such as load(String) at compile time when the static type matches.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        // Like asBitmap, relies on the overridden as() for the cast; the returned builder resolves
        // its model to a File.
        return (GlideRequest<File>) super.asFile();
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnlyFrom(@Nullable Object model) {
        // Returns a builder typed to File, so the request yields the downloaded file rather than a
        // decoded image.
        return (GlideRequest<File>) super.download(model);
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        // Unlike downloadOnlyFrom, this takes no model; one is set later on the returned builder
        // with load.
        return (GlideRequest<File>) super.downloadOnly();
    }

}

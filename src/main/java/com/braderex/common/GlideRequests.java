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
     * Each single-letter override here forwards to a named method below, and that method calls the
     * super version. The named methods must keep calling super, because calling this class's own
     * override would loop back here without end.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable File file) {
        return loadFile(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@NonNull Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResId(resourceId);
    }

    /**
     * Overloads are picked by the static type. A String held in an Object variable therefore goes
     * through loadAny, not loadString.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Object model) {
        return loadAny(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable String string) {
        return loadString(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder a(@Nullable URL url) {
        return loadUrl(url);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable byte[] model) {
        return loadBytes(model);
    }

    /**
     * Forwards to downloadOnlyFrom, so the result is typed as a request for a File.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable Object model) {
        return downloadOnlyFrom(model);
    }

    /**
     * Both options overrides return the manager cast to GlideRequests by applyOptions and
     * applyDefaultOptions. If the super call returned any other RequestManager, the cast would
     * throw ClassCastException.
     */
    @Override
    @NonNull
    public RequestManager b(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @NonNull
    public RequestManager c(@NonNull RequestOptions options) {
        return applyDefaultOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder g() {
        return asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder h() {
        return asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder i() {
        return asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder j() {
        return asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder k() {
        return downloadOnly();
    }

    /**
     * The declared return type is Object, but the value is always the GlideRequest<Drawable> built
     * by the matching loadX method.
     */
    @Override
    @CheckResult
    @NonNull
    public Object load(@Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public Object load(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public Object load(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public Object load(@Nullable File file) {
        return loadFile(file);
    }

    @Override
    @CheckResult
    @NonNull
    public Object load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public Object load(@Nullable Object model) {
        return loadAny(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object load(@Nullable String string) {
        return loadString(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public Object load(@Nullable URL url) {
        return loadUrl(url);
    }

    @Override
    @CheckResult
    @NonNull
    public Object load(@Nullable byte[] model) {
        return loadBytes(model);
    }

    /**
     * Applies the options, wrapping them in {@link GlideOptions} first when needed.
     * @param options Any type of RequestOptions.
     */
    @Override
    protected void a(@NonNull RequestOptions options) {
        // GlideOptions instances pass through unchanged. Any other RequestOptions is first passed
        // to b on a fresh GlideOptions, and the superclass gets that result instead of the
        // caller's object.
        if (options instanceof GlideOptions) {
            super.a(options);
        } else {
            super.a(new GlideOptions().b(options));
        }
    }

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public  <ResourceType> GlideRequest<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // This builds the request here rather than through the superclass, so it is always a
        // GlideRequest for the given resource class.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("javadoc")
    @NonNull
    public GlideRequests applyOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.b(options);
    }

    @NonNull
    public GlideRequests applyDefaultOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.c(options);
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        // These casts hold only if the superclass returns GlideRequest instances. The type
        // argument is erased, so a wrong resource type does not fail here; it fails later, where a
        // loaded value is used.
        return (GlideRequest<Bitmap>) super.g();
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.h();
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.i();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        // This must stay super.a. this.a(Bitmap) forwards back to loadBitmap, so the call would
        // recurse until the stack overflows.
        return (GlideRequest<Drawable>) super.a(bitmap);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.a(drawable);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        return (GlideRequest<Drawable>) super.a(string);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.a(uri);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadFile(@Nullable File file) {
        return (GlideRequest<Drawable>) super.a(file);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResId(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.a(resourceId);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
        // Unlike the other loaders, this URL variant carries no @NonNull on its result.
        return (GlideRequest<Drawable>) super.a(url);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBytes(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.a(model);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadAny(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.a(model);
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.j();
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnlyFrom(@Nullable Object model) {
        return (GlideRequest<File>) super.b(model);
    }

    @SuppressWarnings("javadoc")
    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.k();
    }

}

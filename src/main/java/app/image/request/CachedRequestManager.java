/*
 * Extends Glide's RequestManager so that every request builder it hands out is typed as the app's
 * GlideRequest, and the stored request options are always a RequestOptionsWrapper. Each load, as
 * and download override delegates to the base class and casts the result. The casts hold because
 * the base class builds its requests through as(), which this class overrides to construct a
 * GlideRequest. The options-returning methods cast back to this class so chained calls keep the
 * narrower type.
 */
package app.image.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class CachedRequestManager extends RequestManager {
    public CachedRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull
            RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments go unchanged to the base manager, which keeps them for later request
        // building.
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        // The base load methods start from asDrawable(), which reaches the overridden as(), so the
        // returned builder is already a GlideRequest and the cast only narrows the static type.
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // The base download path goes through downloadOnly(), so the result comes from
        // as(File.class) and is a GlideRequest.
        return (GlideRequest<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The base asBitmap() calls as(Bitmap.class) and then applies bitmap decoding, which
        // returns the same builder, so the cast holds.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] ab) {
        return (GlideRequest<Drawable>) super.load(ab);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass)
    {
        // Every cast in this class depends on this override; if it returned a plain
        // RequestBuilder, the other methods would throw ClassCastException.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Accepts either a drawable or a raw resource id, as the two annotations allow.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    public synchronized CachedRequestManager applyDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        // The base method returns this manager, so the cast only keeps chaining on this subtype.
        return (CachedRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // Plain options are wrapped so the stored options are always the app's own type.
        if (toSet instanceof RequestOptionsWrapper) {
            // An existing wrapper is passed through as is, so it is never wrapped a second time.
            super.setRequestOptions(toSet);
        } else {
            // Copies the given options onto a fresh wrapper instead of storing the caller's
            // object.
            super.setRequestOptions(new RequestOptionsWrapper().apply(toSet));
        }
    }

    @NonNull
    @Override
    public CachedRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // Returns this manager so listener registration can be chained.
        return (CachedRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public synchronized CachedRequestManager setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        // Synchronized like the base method; the result is this manager, narrowed for chaining.
        return (CachedRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        // Same delegation as the other loads: asDrawable() followed by load, typed as a
        // GlideRequest.
        return (GlideRequest<Drawable>) super.load(file);
    }
}

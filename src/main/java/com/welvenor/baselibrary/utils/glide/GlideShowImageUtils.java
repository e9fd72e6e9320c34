/*
 * Wraps Glide calls that load a URL or file path into an ImageView with a crop mode and default
 * drawables. Each call builds its own RequestOptions, and Glide.with(context) ties the request to
 * that context's lifecycle.
 */
package com.welvenor.baselibrary.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welvenor.baselibrary.utils.Densitys;

/**
 * Glide loads into an ImageView. defRes is shown while loading and when the load fails (a null url
 * included). Net images are centre-cropped; local files (absolute paths) are not cached on disk.
 */
public class GlideShowImageUtils {

    public static void displayNetImage(Context context, String url, ImageView imageView, int defRes) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(defRes).error(defRes))
                .into(imageView);
    }

    /** Centre-cropped with corners rounded by radius dp. */
    public static void displayNetImage(Context context, String url, ImageView imageView, int defRes, int radius) {
        // transform() replaces the plain crop option, so CenterCrop runs inside it first and the
        // corners then round the cropped bitmap; RoundedCorners needs a radius above zero, so 0dp
        // becomes 1px, while 4dp at density 3 gives 12px.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Math.max(1, Densitys.dp2px(context, radius)))))
                        .placeholder(defRes).error(defRes))
                .into(imageView);
    }

    public static void displayCircleNetImage(Context context, String url, ImageView imageView, int defRes) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(defRes).error(defRes))
                .into(imageView);
    }

    public static void displayNativeImage(Context context, String path, ImageView imageView, int defRes) {
        // No disk copy of the file is kept; the memory cache still applies.
        Glide.with(context).load(path)
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(defRes).error(defRes))
                .into(imageView);
    }

    /**
     * Same as displayNativeImage, but with no placeholder or error drawable set.
     */
    public static void displayNativeImageWithoutDefault(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path)
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }
}

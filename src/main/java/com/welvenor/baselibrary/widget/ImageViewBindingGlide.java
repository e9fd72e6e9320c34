/*
 * Loads URLs into ImageViews for layout bindings. Each public method chooses a crop and default
 * drawables and hands them to load, which starts Glide tied to the view. The ringed avatar uses
 * CircleBorder, a bitmap transformation whose cache key, equals and hashCode all depend on the
 * border width, so results of different widths are kept apart.
 */
package com.welvenor.baselibrary.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.welvenor.baselibrary.R;
import com.welvenor.baselibrary.utils.Densitys;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading for the binding classes. The url may be null; the default picture then stays.
 */
public class ImageViewBindingGlide {

    /** Centre-cropped picture. */
    public static void imageLoad(ImageView imageView, String url) {
        load(imageView, url, new RequestOptions().centerCrop()
                .placeholder(R.drawable.baselib_bg_default_pic).error(R.drawable.baselib_bg_default_pic));
    }

    /** Picture scaled by the ImageView's own scaleType. */
    public static void imageLoadNormal(ImageView imageView, String url) {
        load(imageView, url, new RequestOptions()
                .placeholder(R.drawable.baselib_bg_default_pic).error(R.drawable.baselib_bg_default_pic));
    }

    /** Round picture, e.g. an avatar. */
    public static void imageCircleLoad(ImageView imageView, String url) {
        load(imageView, url, new RequestOptions().circleCrop()
                .placeholder(R.drawable.baselib_bg_default_circle_pic).error(R.drawable.baselib_bg_default_circle_pic));
    }

    /** Round picture with a white ring of 2dp. */
    public static void imageCircleBorderLoad(ImageView imageView, String url) {
        // transform() replaces other crops, so the circle crop is done inside CircleBorder; 2dp at
        // density 3 makes a 6px ring.
        load(imageView, url, new RequestOptions()
                .transform(new CircleBorder(Densitys.dp2px(imageView.getContext(), 2)))
                .placeholder(R.drawable.baselib_bg_default_circle_pic).error(R.drawable.baselib_bg_default_circle_pic));
    }

    private static void load(ImageView imageView, String url, RequestOptions options) {
        // Glide.with(imageView) binds the request to the view's host, and into cancels any earlier
        // request on the same view, so a reused list row does not show a stale picture.
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    private static final class CircleBorder extends BitmapTransformation {
        private static final byte[] ID = "com.welvenor.baselibrary.widget.ImageViewBindingGlide.CircleBorder"
                .getBytes(Charset.forName("UTF-8"));
        private final int borderWidth;

        CircleBorder(int borderWidth) {
            this.borderWidth = borderWidth;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The crop yields a circle on a transparent bitmap taken from the pool, and the ring
            // is then drawn onto that same bitmap.
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(borderWidth);
            float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
            Canvas canvas = new Canvas(circle);
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // whole ring inside the bitmap: for 120px and a 6px stroke the circle sits at 57 and
            // paints from 54 to 60.
            canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
            // Detaching stops the canvas from holding the bitmap once it is returned.
            canvas.setBitmap(null);
            return circle;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID);
            // The width is part of the key, so rings of 6px and 9px are cached as separate
            // bitmaps.
            messageDigest.update(ByteBuffer.allocate(4).putInt(borderWidth).array());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CircleBorder && ((CircleBorder) o).borderWidth == borderWidth;
        }

        @Override
        public int hashCode() {
            // Equal widths give equal hashes, matching equals; a 6px border hashes to ID.length
            // times 31 plus 6.
            return ID.length * 31 + borderWidth;
        }
    }
}

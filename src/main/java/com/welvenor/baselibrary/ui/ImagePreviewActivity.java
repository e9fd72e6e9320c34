/*
 * Shows the URLs from EXTRA_URLS as swipeable pages, starting at EXTRA_POSITION, with an index
 * label such as 2/5. Each page is an ImageView built on demand, loaded through Glide, and removed
 * again when the pager drops it. The label follows page changes through a listener. The activity
 * finishes at once when no URLs are given.
 */
package com.welvenor.baselibrary.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvenor.baselibrary.R;

import java.util.ArrayList;

/**
 * Full-screen pages of images, opened by JumpUtil.overlayImagePreview. A tap closes it.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    public static final String EXTRA_URLS = "preview_urls";
    public static final String EXTRA_POSITION = "preview_position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baselib_activity_image_preview);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // There is nothing to page through; returning also skips the pager setup.
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        final TextView tvIndex = findViewById(R.id.tv_image_index);
        ViewPager viewPager = findViewById(R.id.vp_image_preview);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any page closes the preview.
                imageView.setOnClickListener(v -> finish());
                // fitCenter keeps the whole image visible; a failed load shows the default picture
                // instead.
                Glide.with(ImagePreviewActivity.this).load(urls.get(position))
                        .apply(new RequestOptions().fitCenter().error(R.drawable.baselib_bg_default_pic))
                        .into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key is the ImageView itself, so it can be removed directly.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 1 in the label: position 0 of 5 reads 1/5.
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps the requested page into range: with 3 URLs, 7 becomes 2 and -1 becomes 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), urls.size() - 1));
        viewPager.setCurrentItem(position, false);
        // Set here as well, because moving to the page that is already current, such as 0, fires
        // no page change, so the listener would not set the label.
        tvIndex.setText((position + 1) + "/" + urls.size());
    }
}

/*
 * Binds one image URL string to each banner page. The ImageView is looked up once when the holder
 * is built, and each update loads the URL into it through the shared image helper, using the
 * default picture as the placeholder.
 */
package com.welvenor.baigelimall.widget;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.ui.MApplication;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;

public class GoodsBannerHolderView extends Holder<String> {

    private ImageView ivBanner;

    public GoodsBannerHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        ivBanner = itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(String data) {
        // The lookup returns null if the item layout has no iv_banner, and the image load is then
        // skipped.
        if (null != ivBanner) {
            GlideShowImageUtils.displayNetImage(MApplication.getAppContext(), data, ivBanner, R.drawable.baselib_bg_default_pic);
        }
    }
}

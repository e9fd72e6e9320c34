/*
 * A dialog whose two buttons share one webpage link to the ShareSDK platform each names, using the
 * entity's title, text, image and URL. The dialog closes first and itself listens for the result,
 * which each callback reports as a toast.
 */
package com.welvenor.baselibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.welvenor.baselibrary.R;
import com.welvenor.baselibrary.data.entity.ShareEntity;
import com.welvenor.baselibrary.databinding.BaselibDialogShareLayoutBinding;
import com.welvenor.baselibrary.utils.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * A bottom sheet sharing the entity's link (title, content, image) to WeChat friends or moments.
 */
public class ShareDialog extends Dialog implements PlatformActionListener {
    private final ShareEntity shareEntity;

    public ShareDialog(Activity activity, ShareEntity shareEntity) {
        super(activity, R.style.BaselibDialog);
        this.shareEntity = shareEntity;
        BaselibDialogShareLayoutBinding binding = BaselibDialogShareLayoutBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        binding.tvWechat.setOnClickListener(v -> share(Wechat.NAME));
        binding.tvMoments.setOnClickListener(v -> share(WechatMoments.NAME));
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }

    public void showDialog() {
        show();
        // The window is fetched after show(), then pinned to the bottom edge at full width and
        // content height.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void share(String platformName) {
        // The dialog closes before sharing starts but stays the platform listener; its callbacks
        // only post toasts through the application context, so they still work after dismissal.
        dismiss();
        Platform.ShareParams params = new Platform.ShareParams();
        // Webpage type: the shared card is built from the title, text, image URL and link set
        // below.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(shareEntity.getTitle());
        params.setText(shareEntity.getContent());
        params.setImageUrl(shareEntity.getImgUrl());
        params.setUrl(shareEntity.getLinkUrl());
        Platform platform = ShareSDK.getPlatform(platformName);
        // Setting this dialog as listener routes success, error and cancel to the three callbacks
        // below.
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    // ShareSDK may call these off the main thread; ToastUtils posts to it.
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ToastUtils.showShort(R.string.baselib_share_success);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        ToastUtils.showShort(R.string.baselib_share_unavailable);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtils.showShort(R.string.baselib_share_cancel);
    }
}

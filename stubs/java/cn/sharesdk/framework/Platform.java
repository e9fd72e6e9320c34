// Stands in for ShareSDK's Platform (cn.sharesdk.framework.Platform): sign-in and sharing through a third-party app.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * No third-party client is present here: isClientValid() is false, and authorize() and share()
 * report onError to the listener on the main thread.
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING, "WeChat sign-in unavailable");
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, "WeChat sharing unavailable");
    }

    private void fail(final int action, final String message) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new Throwable(message));
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}

package com.welvenor.baselibrary.utils.oss;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.ui.MApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads local files to the object store, bucket {@link #BUCKET}, under "upload/". The system
 * property "baselib.oss" sets the store's address (this machine's stand-in server). Each file is
 * one PUT of its bytes to OSS_HOST + objectKey. Callbacks arrive on the main thread.
 */
public class OssUtils {
    private static final String ENDPOINT = trimSlash(System.getProperty("baselib.oss", Constant.BASE_API + "oss/"));
    private static final String BUCKET = "mall";
    /** Public URL prefix: OSS_HOST + objectKey is the uploaded file's URL. */
    public static String OSS_HOST = ENDPOINT + "/" + BUCKET + "/";
    // The stand-in store does not check request signatures.
    private static final String ACCESS_KEY_ID = "mall-app";
    private static final String ACCESS_KEY_SECRET = "mall-app";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private OSS oss;

    public OssUtils initOss() {
        ClientConfiguration conf = new ClientConfiguration();
        // Path-style URLs on any host, keeping the endpoint's path: ENDPOINT/BUCKET/objectKey.
        conf.setCustomCnameExcludeList(Collections.singletonList(Uri.parse(ENDPOINT).getHost()));
        conf.setPathStyleAccessEnable(true);
        conf.setCustomPathPrefixEnable(true);
        conf.setMaxErrorRetry(1);
        oss = new OSSClient(MApplication.getAppContext(), ENDPOINT,
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), conf);
        return this;
    }

    public void putObjectSync(String localPath, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        if (oss == null) {
            initOss();
        }
        // Characters outside [A-Za-z0-9._-] become '_', so the key is its own URL path.
        String objectKey = "upload/" + System.currentTimeMillis() + "-"
                + new File(localPath).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        oss.asyncPutObject(new PutObjectRequest(BUCKET, objectKey, localPath), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                MAIN.post(() -> callback.onSuccess(request, result));
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                MAIN.post(() -> callback.onFailure(request, clientException, serviceException));
            }
        });
    }

    /** Uploads paths from startIndex on, one after another. */
    public void multiPutObjectSync(List<String> paths, int startIndex, MultiPutListener listener) {
        putFrom(paths, startIndex, new ArrayList<>(), listener);
    }

    private void putFrom(final List<String> paths, final int index, final List<String> uploads, final MultiPutListener listener) {
        if (index >= paths.size()) {
            listener.onSuccess(uploads);
            return;
        }
        putObjectSync(paths.get(index), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploads.add(OSS_HOST + request.getObjectKey());
                putFrom(paths, index + 1, uploads, listener);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                listener.onFailure(request, clientException, serviceException);
            }
        });
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}

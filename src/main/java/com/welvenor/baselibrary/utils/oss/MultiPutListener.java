package com.welvenor.baselibrary.utils.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.List;

/**
 * Result of {@link OssUtils#multiPutObjectSync}, delivered on the main thread.
 */
public interface MultiPutListener {

    /** uploads: the public URLs of the uploaded files, in the order of the paths. */
    void onSuccess(List<String> uploads);

    /** The first failed upload; the files after it are not uploaded. */
    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}

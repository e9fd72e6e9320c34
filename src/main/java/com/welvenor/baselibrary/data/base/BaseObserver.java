/*
 * Base observer that callers subclass to receive failures as ApiException only. Success still
 * arrives through onNext, and the subscribe and complete callbacks do nothing. A refused token
 * also logs the user out and opens login.
 */
package com.welvenor.baselibrary.data.base;

import com.google.gson.JsonParseException;
import com.welvenor.baselibrary.ui.MApplication;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Turns every failure into an {@link ApiException} with a readable message; a refused token
 * logs the user out and opens the login screen.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    protected abstract void onError(ApiException ex);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        ApiException ex;
        // Order matters: TokenException extends IOException, so it must be tested before the
        // IOException branch or it would show the network message.
        if (e instanceof ApiException) {
            ex = (ApiException) e;
        } else if (e instanceof RetrofitApiFactory.TokenException) {
            ex = new ApiException(((RetrofitApiFactory.TokenException) e).getCode(), "登录已失效，请重新登录");
            MApplication.getInstance().logout();
            MApplication.getInstance().gotoLogin();
        } else if (e instanceof HttpException) {
            // The message includes the HTTP status, for example 500, and that status also becomes
            // the code.
            ex = new ApiException(((HttpException) e).code(), "服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException) {
            ex = new ApiException(-1, "数据解析错误");
        } else if (e instanceof IOException) {
            ex = new ApiException(-1, "网络连接失败，请检查网络");
        } else {
            // Any other failure keeps its own message, with a fixed fallback when that message is
            // null.
            ex = new ApiException(-1, e.getMessage() == null ? "未知错误" : e.getMessage());
        }
        onError(ex);
    }

    @Override
    public void onComplete() {
    }
}

package com.welvenor.baselibrary.data.entity;

import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.ui.MApplication;

/**
 * Response envelope {errcode, errmsg, data}; errcode 0 means success.
 */
public class BaseData<T> {

    private int errcode;
    private String errmsg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    /**
     * Same code as getErrcode, but a token failure (TOKEN_FAIL / TOKEN_OUT) first sends the user
     * to the login screen.
     */
    public int getErrcodeJugde() {
        if (errcode == Constant.TOKEN_FAIL || errcode == Constant.TOKEN_OUT) {
            MApplication app = MApplication.getInstance();
            if (app != null) {
                app.gotoLogin();
            }
        }
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

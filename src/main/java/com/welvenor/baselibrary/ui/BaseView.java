package com.welvenor.baselibrary.ui;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {
    void showProgress(String msg);

    void hideProgress();

    void showError(String msg);
}

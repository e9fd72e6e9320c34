package com.welvenor.baselibrary.presenter;

/**
 * The root of the screens' presenters.
 */
public interface BasePresenter {
}

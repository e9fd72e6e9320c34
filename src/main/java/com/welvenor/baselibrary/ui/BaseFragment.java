/*
 * Base for fragments on a data-bound layout: onCreateView inflates the layout from getContentView
 * into mBinding, and onViewCreated then runs initUI and initData. As a BaseView, it hands progress
 * calls to the host activity when that activity is a BaseView, so the activity's single dialog
 * serves all of its fragments. showError hides that progress and shows a short toast.
 */
package com.welvenor.baselibrary.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.welvenor.baselibrary.presenter.BasePresenter;
import com.welvenor.baselibrary.utils.ToastUtils;

/**
 * A fragment on a data-bound layout; a subclass whose layout binds clicks gives its binding this
 * fragment as doClick.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends RxFragment implements View.OnClickListener, BaseView {
    protected final String TAG = getClass().getSimpleName();
    protected T mBinding;
    /**
     * Not assigned in this class; it stays null unless a subclass sets it.
     */
    protected XRecyclerView xRecyclerView;
    protected BasePresenter basePresenter;

    protected abstract int getContentView();

    protected abstract void initUI();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container; the fragment returns the root and the fragment manager places
        // it.
        mBinding = DataBindingUtil.inflate(inflater, getContentView(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both run after the view exists, so mBinding is usable in them.
        initUI();
        initData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showProgress(String msg) {
        // getActivity is null before attach, and a null host fails the instanceof check, so
        // nothing happens then.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showProgress(msg);
        }
    }

    @Override
    public void hideProgress() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideProgress();
        }
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        ToastUtils.showShort(msg);
    }
}

/*
 * Sets up a dialog fragment's content by inflating its data-bound layout, then runs initUI and
 * initData once the view exists. Progress requests go to the host activity when it implements
 * BaseView and do nothing otherwise. Errors also hide progress and show a short toast.
 */
package com.welvenor.baselibrary.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.welvenor.baselibrary.utils.ToastUtils;

/**
 * A dialog fragment on a data-bound layout.
 */
public abstract class BaseDialogFragment<T extends ViewDataBinding> extends RxDialogFragment implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    protected T mBinding;

    protected abstract int getContentView();

    protected abstract void initUI();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout params; attachToRoot is false because the fragment
        // adds the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, getContentView(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mBinding is already set for both calls.
        initUI();
        initData();
    }

    /**
     * Empty default; subclasses that register this fragment as a click listener override it.
     */
    @Override
    public void onClick(View view) {
    }

    public void showProgress(String msg) {
        // Without a BaseView host, for example when getActivity is null before attach, the call
        // does nothing.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showProgress(msg);
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideProgress();
        }
    }

    public void showError(String msg) {
        hideProgress();
        ToastUtils.showShort(msg);
    }
}

/*
 * Gives each screen a data-bound content view, a lifecycle-aware base and a blocking progress
 * dialog. onCreate registers the activity with AppManager, binds the layout from getContentView,
 * and then calls initUI and initData in that order. The progress dialog is created on first use,
 * reused after that, and dismissed in onDestroy. Fragments and presenters reach the progress and
 * error display through BaseView.
 */
package com.welvenor.baselibrary.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.welvenor.baselibrary.R;
import com.welvenor.baselibrary.presenter.BasePresenter;
import com.welvenor.baselibrary.utils.AppManager;
import com.welvenor.baselibrary.utils.ToastUtils;

/**
 * A screen on a data-bound layout. Views of the layout with android:onClick="doClick" (the title
 * bar's back, setting views among them) reach {@link #doClick(View)}.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends RxAppCompatActivity implements BaseView {
    protected final String TAG = getClass().getSimpleName();
    protected T mBinding;
    protected BasePresenter basePresenter;
    private ProgressDialog progressDialog;

    protected abstract int getContentView();

    protected abstract void initUI();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Must come before initUI and initData, because mBinding stays null until this returns.
        mBinding = DataBindingUtil.setContentView(this, getContentView());
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        // Dismisses a dialog that is still showing before the window goes away.
        hideProgress();
        super.onDestroy();
    }

    public void doClick(View view) {
        // Either back view finishes the screen; other ids do nothing unless a subclass overrides
        // this method.
        if (view.getId() == R.id.ll_back || view.getId() == R.id.iv_back) {
            finish();
        }
    }

    public TextView getTvTitle() {
        // Returns null when the content view has no tv_title.
        return findViewById(R.id.tv_title);
    }

    public Context getContext() {
        return this;
    }

    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void showProgress(String msg) {
        // One dialog per activity: it is created lazily, cannot be cancelled by back or outside
        // taps, and takes the new message on each call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        // Progress is hidden first so the toast is not left behind a blocking dialog.
        hideProgress();
        ToastUtils.showShort(msg);
    }
}

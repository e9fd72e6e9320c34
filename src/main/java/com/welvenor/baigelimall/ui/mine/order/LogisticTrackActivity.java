/*
 * Shows the shipment tracking timeline for one order. initData triggers the list's refresh, and
 * onRefresh reads orderId, shipperCode and logisticCode from the launching intent and passes them
 * to doGetLogistic. On success showData fills the adapter with the traces, shows the tracking
 * number and binds the whole entity to the layout. onComplete then calls hideProgress to end the
 * refresh spinner. Load more is disabled and onLoadMore does nothing, so each refresh reloads the
 * full list.
 */
package com.welvenor.baigelimall.ui.mine.order;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.order.LogisticEntity;
import com.welvenor.baigelimall.databinding.ActivityLogisticTrackBinding;
import com.welvenor.baigelimall.databinding.ItemLogisticTrackBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.DateUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

public class LogisticTrackActivity extends BaseActivity<ActivityLogisticTrackBinding> implements XRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {

    BaseRViewAdapter<LogisticEntity.ListBean, BaseViewHolder> adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_logistic_track;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("查看物流");
        mBinding.rvLogistics.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is used, matching the empty onLoadMore.
        mBinding.rvLogistics.setNoMore(false);
        mBinding.rvLogistics.setLoadingMoreEnabled(false);//禁止使用上啦加载
        mBinding.rvLogistics.setLoadingMoreProgressStyle(7);
        mBinding.rvLogistics.setRefreshProgressStyle(5);
        mBinding.rvLogistics.setLoadingListener(this);
        mBinding.rvLogistics.setAdapter(adapter = new BaseRViewAdapter<LogisticEntity.ListBean, BaseViewHolder>(LogisticTrackActivity.this) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_logistic_track;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding){
                    @Override
                    public void bindData(Object item) {
                        super.bindData(item);
                    }
                };
            }

            // Row text is set here by hand after the base binding. acceptTime is parsed with the
            // pattern yyyy-MM-dd HH:mm:ss and shown as a month-day date and an hours-minutes time,
            // and the string is parsed once for each of the two views.
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ItemLogisticTrackBinding binding = (ItemLogisticTrackBinding)holder.getBinding();
                LogisticEntity.ListBean bean = getItem(position);
                binding.tvLogisticsInfo.setText(bean.getAcceptStation());
                binding.tvLogisticsDate.setText(DateUtil.formatDateTime(DateUtil.strToDate(bean.getAcceptTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd"));
                binding.tvLogisticsTime.setText(DateUtil.formatDateTime(DateUtil.strToDate(bean.getAcceptTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
                // hide the timeline connector on the last entry
                if (position == getItemCount() - 1) {
                    binding.viewLine.setVisibility(View.GONE);
                } else {
                    binding.viewLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mBinding.rvLogistics.refresh();
    }

    public void showData(LogisticEntity data) {
        // When data or its traces are null the adapter keeps its earlier rows and the tracking
        // number is left unchanged, but the entity is still passed to the layout binding below.
        if (data != null && data.getTraces() != null) {
            adapter.setData(data.getTraces());
            mBinding.tvLogisticsNo.setText("单号:" + data.getLogisticCode());
        }
        mBinding.setItem(data);
        // Applies the binding at once so the layout shows the new entity now rather than on the
        // next frame.
        mBinding.executePendingBindings();
    }

    @Override
    public void onRefresh() {
        // The three extras are read again from the launching intent on every refresh.
        doGetLogistic(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("shipperCode"), getIntent().getStringExtra("logisticCode"));
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Also ends the list's own pull-to-refresh spinner, which the base class handling does not
        // cover.
        mBinding.rvLogistics.refreshComplete();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
    }

    private void doGetLogistic(String orderId, String shipperCode, String logisticCode) {
        // bindUntilEvent drops the subscription when the activity is destroyed; errcode 0 goes to
        // showData, and any other value shows errmsg as an error.
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .doGetLogistic(orderId, shipperCode, logisticCode)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<LogisticEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<LogisticEntity> listBaseData) {
                        if (listBaseData.getErrcode() == 0) {
                            showData(listBaseData.getData());
                        } else {
                            showError(listBaseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }


}

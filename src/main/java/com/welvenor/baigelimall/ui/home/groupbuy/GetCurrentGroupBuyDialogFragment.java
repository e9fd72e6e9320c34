/*
 * Shows the open group-buy entries for one goods item as a list with a countdown on each row, and
 * lets the user join one. setBaseData must supply the entries before initUI runs, because initUI
 * reads the same list and dismisses the dialog with a toast when it is empty. Each row's countdown
 * switches that row to an ended state when time runs out. Tapping join on a live row opens
 * GoodsBuyDialogFragment in group-buy join mode for that row's entry.
 */
package com.welvenor.baigelimall.ui.home.groupbuy;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.iwgang.countdownview.CountdownView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.entity.group.GroupBuyMemberEntity;
import com.welvenor.baigelimall.databinding.DialogFragmentGroupBuyCurrentBinding;
import com.welvenor.baigelimall.databinding.ItemGroupBuyCurrentBinding;
import com.welvenor.baigelimall.ui.category.GoodsBuyDialogFragment;
import com.welvenor.baselibrary.ui.BaseDialogFragment;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.DateUtil;
import com.welvenor.baselibrary.utils.Densitys;
import com.welvenor.baselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * description: 团购拼团
 */
public class GetCurrentGroupBuyDialogFragment extends BaseDialogFragment<DialogFragmentGroupBuyCurrentBinding> {

    /**
     * setBaseData appends to this list rather than replacing it, so calling it twice shows the
     * entries twice.
     */
    private List<GroupBuyMemberEntity> date = new ArrayList<>();

    private BaseRViewAdapter<GroupBuyMemberEntity, BaseViewHolder> adapter;
    private GoodsDetailedEntity goodEntity;

    /**
     * A null list leaves the entries unchanged, while the goods entity is always overwritten.
     * Returns this so it can be chained before show.
     */
    public GetCurrentGroupBuyDialogFragment setBaseData(GoodsDetailedEntity goodEntity, List<GroupBuyMemberEntity> list) {
        if (list != null) {
            date.addAll(list);
        }
        this.goodEntity = goodEntity;


        return this;
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Makes the window full width and offsets its y position by minus 40dp, converted
                // to pixels for the screen density.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.y = -Densitys.dp2px(getContext(), 40);
                window.setAttributes(lp);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_fragment_group_buy_current;
    }

    @Override
    protected void initUI() {
        // With no entries, none of the binding or adapter setup below runs.
        if (date.isEmpty()) {
            ToastUtils.showShort("没有拼团信息");
            dismiss();
        } else {
            mBinding.setDoClick(this);
            mBinding.rvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new BaseRViewAdapter<GroupBuyMemberEntity, BaseViewHolder>(getContext()) {
                @Override
                public int layoutResId(int viewType) {
                    return R.layout.item_group_buy_current;
                }

                @Override
                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                    return new BaseViewHolder(binding) {
                        // The layout's original tip text is captured once per holder, so a
                        // recycled row that last showed the ended text can be restored.
                        private final CharSequence defaultTip = getBinding().tvTip.getText();

                        @Override
                        public void bindData(Object item) {

                            // The remaining time is the parsed end time minus the current time in
                            // milliseconds. For example, an end of 10:00:00 with now at 09:58:30
                            // gives 90000 ms, which is counted down.
                            long calcuTime = DateUtil.strToLong(((GroupBuyMemberEntity) item).getRemain_time()) - Calendar.getInstance().getTimeInMillis();
                            if (calcuTime > 0) {
                                // Tip text and visibility are reset here because a holder may have
                                // been left in the ended state by an earlier item.
                                getBinding().tvTip.setText(defaultTip);
                                getBinding().tvJoin.setVisibility(View.VISIBLE);
                                getBinding().cvTime.setVisibility(View.VISIBLE);
                                getBinding().cvTime.start(calcuTime);
                                // When the countdown reaches zero, the row switches to the same
                                // ended state as the else branch below.
                                getBinding().cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                    @Override
                                    public void onEnd(CountdownView cv) {
                                        getBinding().tvTip.setText("拼团已结束");
                                        getBinding().tvJoin.setVisibility(View.GONE);
                                        getBinding().cvTime.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                getBinding().tvTip.setText("拼团已结束");
                                getBinding().tvJoin.setVisibility(View.GONE);
                                getBinding().cvTime.setVisibility(View.GONE);
                            }
                            // The base binding runs after the row's own views are set up.
                            super.bindData(item);
                        }

                        @Override
                        public ItemGroupBuyCurrentBinding getBinding() {
                            return (ItemGroupBuyCurrentBinding) super.getBinding();
                        }

                        @Override
                        public void doClick(View view) {
                            super.doClick(view);
                            switch (view.getId()) {
                                case R.id.tv_join:
                                    // The buy dialog receives the goods and the id of this row's
                                    // entry, and is shown on the host activity's fragment manager.
                                    new GoodsBuyDialogFragment()
                                            .setGoodsEntity(goodEntity)
                                            .setCollageId(getItem(position).getId())
                                            .setDialogType(GoodsBuyDialogFragment.DIALOG_SPECS_GROUP_BUY_JOIN)
                                            .show(GetCurrentGroupBuyDialogFragment.this.getActivity().getSupportFragmentManager(),
                                                    GetCurrentGroupBuyDialogFragment.this.TAG);
                                    break;
                            }
                        }
                    };
                }
            };
            // With more than two entries, the list height is fixed at 220dp so it scrolls. With
            // one or two entries, the layout's own height is kept.
            if (date.size() > 2) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBinding.rvGroup.getLayoutParams();
                lp.height = Densitys.dp2px(getContext(), 220);
                mBinding.rvGroup.setLayoutParams(lp);
            }
            mBinding.rvGroup.setAdapter(adapter);
            adapter.setData(date);
            // Applies pending bindings, including the click handler set above, right away instead
            // of on the next frame.
            mBinding.executePendingBindings();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The close icon is the only view this handler acts on.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}

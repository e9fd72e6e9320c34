/*
 * Binds the order list: each order row shows up to two action buttons taken from the order's text
 * fields, plus a nested list of its goods with a subtotal line. Clicks inside a row are passed to
 * a listener the owner sets, together with the row's position.
 */
package com.welvenor.baigelimall.ui.mine.order;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.databinding.ItemMyOrderBinding;
import com.welvenor.baigelimall.widget.OnItemViewClickListener;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.FloatUtils;

public class MyOrderAdapter extends BaseRViewAdapter<OrderListEntity, BaseViewHolder> {

    protected MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int layoutResId(int viewType) {
        return R.layout.item_my_order;
    }


    @Override
    public BaseViewHolder holderInstance(ViewDataBinding binding) {
        return new BaseViewHolder(binding) {
            @Override
            public void doClick(View view) {
                super.doClick(view);
                // Clicks are dropped while no listener is set.
                if (clickListener != null) {
                    clickListener.onViewClick(view, position);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ItemMyOrderBinding binding = (ItemMyOrderBinding) holder.getBinding();
        OrderListEntity entity = getItem(position);


        // An empty or null button text hides that button.
        binding.tvFun1.setVisibility(TextUtils.isEmpty(entity.getLeftBtnText()) ? View.GONE : View.VISIBLE);
        binding.tvFun2.setVisibility(TextUtils.isEmpty(entity.getRightBtnText()) ? View.GONE : View.VISIBLE);
        binding.tvFun1.setText(entity.getLeftBtnText());
        binding.tvFun2.setText(entity.getRightBtnText());

        OrderGoodAdapter myOrderAdapter;
        // The nested goods adapter is created once per row view and reused when the view is
        // recycled for another order, so later binds change only its data.
        if (binding.rvGoods.getAdapter() == null) {
            myOrderAdapter = new OrderGoodAdapter(context);
            binding.rvGoods.setLayoutManager(new LinearLayoutManager(context));
            binding.rvGoods.setNestedScrollingEnabled(false);
            binding.rvGoods.setAdapter(myOrderAdapter);


        } else {
            myOrderAdapter = (OrderGoodAdapter) binding.rvGoods.getAdapter();
        }


        // Subtotal text, for example three goods gives 共3件商品 实付： followed by the amount formatted
        // by FloatUtils; it is not set when the goods list is null.
        if (entity.getMeOrderSku() != null) {
            myOrderAdapter.setSubtotal("共" + entity.getMeOrderSku().size()
                    + "件商品 实付：" + FloatUtils.formatMoney(entity.getFull_pay_amount()));
        }

        // The nested adapter receives the whole order as well as its goods list.
        myOrderAdapter.setOrder(entity);
        myOrderAdapter.setData(entity.getMeOrderSku());


    }

    /**
     * Set by the owner and null until setOnItemViewClickListener is called.
     */
    private OnItemViewClickListener clickListener;

    public void setOnItemViewClickListener(OnItemViewClickListener clickListener) {
        this.clickListener = clickListener;
    }





}

/*
 * Adapter for the goods rows of one order in an order list: each row shows the item's name,
 * options, price, quantity and image, and only the last row also shows the order status and a
 * subtotal. setOrder and setSubtotal must be called before binding, because the last row and every
 * click read them. Clicking a row opens the order's detail through OrderDetailActivity.start,
 * which picks the group-buy screen from the order's is_collage flag.
 */
package com.welvenor.baigelimall.ui.mine.order;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.databinding.ItemOrderGoodBinding;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.utils.Strings;

public class OrderGoodAdapter extends BaseRViewAdapter<OrderListEntity.MeOrderSkuBean,BaseViewHolder> {
    /**
     * Order that owns these rows; row clicks and last-row binding read it, so it must be set
     * before binding.
     */
    private OrderListEntity entity;
    /**
     * Preformatted text shown as-is under the last row.
     */
    private String subtotal;

    public void setOrder(OrderListEntity entity) {
        this.entity = entity;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    protected OrderGoodAdapter(Context context) {
        super(context);
    }

    @Override
    public int layoutResId(int viewType) {
        return R.layout.item_order_good;
    }

    @Override
    public BaseViewHolder holderInstance(ViewDataBinding binding) {
        return new BaseViewHolder(binding){
            @Override
            public void doClick(View view) {
                super.doClick(view);
                // The order id comes from the clicked item, while the collage flag comes from the
                // whole order.
                OrderDetailActivity.start(OrderGoodAdapter.this.context,getItem(position).getOrder_id(),entity.getIs_collage());
            }
        };
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemOrderGoodBinding binding = (ItemOrderGoodBinding) holder.getBinding();
        OrderListEntity.MeOrderSkuBean bean = getItem(position);
        binding.tvGoodName.setText(bean.getSpu_name());
        // Else branches clear the text and image so that a recycled view does not keep another
        // item's values.
        if (bean.getMeSku()!=null){
            binding.tvGoodProperty.setText(bean.getMeSku().getValue_names());
        }else {
            binding.tvGoodProperty.setText("");
        }
        // The price is formatted as a number first and then inserted into the format_money string
        // resource.
        binding.tvGoodPrice.setText(String.format(context.getString(R.string.format_money), FloatUtils.formatDouble(bean.getSku_price())));
        binding.tvGoodNum.setText("数量："+bean.getBuy_count());
        if (bean.getMeSku()!=null){
            if (Strings.isEmpty(bean.getMeSku().getImg_url())){
                if (bean.getMeSku().getSpu()!=null){
                    binding.setImgUrl(bean.getMeSku().getSpu().getCover_img_url());
                }
            }else {
                binding.setImgUrl(bean.getMeSku().getImg_url());
            }
        }else {
            binding.setImgUrl(null);
        }
        // Only the last position shows status and subtotal; for example, with three items,
        // position 2 shows them and positions 0 and 1 hide them.
        if ((getItemCount() - 1)==position){
            binding.tvOrderStatus.setVisibility(View.VISIBLE);
            binding.tvGoodSubtotal.setVisibility(View.VISIBLE);
            binding.tvOrderStatus.setText(entity.statusString());
            binding.tvGoodSubtotal.setText(subtotal);
        }else {
            binding.tvOrderStatus.setVisibility(View.GONE);
            binding.tvGoodSubtotal.setVisibility(View.GONE);
        }
    }
}

/*
 * Pager adapter for goods cards that keeps the data list and the live page views side by side, so
 * that ShadowTransformer can scale a card by its position. The adapter inflates and binds each
 * page as the pager asks for it, and clears the view slot when the page is destroyed. Pressing a
 * card's Start button marks that item as type 2, moves the item that held type 2 before to type 3,
 * and relabels both cards. It then passes the new type 2 item to the optional listener.
 */
package com.welvenor.baigelimall.widget.card;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baselibrary.data.entity.BaseEntity;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Runs parallel to mData: each slot holds the page's inflated view, or null while the page is
     * not instantiated.
     */
    private List<View> mViews;
    private List<GoodsListEntity> mData;
    private OnStartListener onStartListener;

    public interface OnStartListener {
        void onStart(GoodsListEntity data);
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    public CardPagerAdapter() {
        mViews = new ArrayList<>();
        mData = new ArrayList<>();
    }

    /**
     * Adds a null view slot with each item so mViews stays the same length as mData, which lets
     * instantiateItem and destroyItem use set(position).
     */
    public void addCardItem(GoodsListEntity item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public View getCardViewAt(int position) {
        // Gives null past the end and for pages the pager has not created or has already
        // destroyed.
        return position < mViews.size() ? mViews.get(position) : null;
    }

    @Override
    public BaseEntity getData(int position) {
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_live_goods_choice, container, false);

        bind(position, view);
        container.addView(view);
        // Records the live view so scaling and Start-button relabeling can reach it by position.
        mViews.set(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes later lookups skip this page instead of touching a detached
        // view.
        mViews.set(position, null);
    }

    private void bind(int position, View view) {
        GoodsListEntity item = mData.get(position);

        final TextView titleTextView = view.findViewById(R.id.tv_goods_number);
        final TextView tvPrice = view.findViewById(R.id.tv_goods_price);
        final TextView tvStart = view.findViewById(R.id.tv_start);
        ImageView ivGoods = view.findViewById(R.id.iv_goods);

        // For position 0 the label reads "1号 · " followed by the item's status string.
        titleTextView.setText(getGoodsNumber(position));
        tvPrice.setText(FloatUtils.formatMoney(item.getPrice()));

        GlideShowImageUtils.displayNetImage(view.getContext(), item.getCover_img_url(), ivGoods, R.drawable.baselib_bg_default_pic, 4);

        // The Start button shows on every card not being presented.
        if (item.getType() != 2) {
            tvStart.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.GONE);
        }

        // The handler captures this card's item, position and views, so it acts on this card even
        // after others change.
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mData.size(); i++) {
                    // The handler looks for the first item already holding type 2 and moves it to
                    // type 3, relabeling its card only if that view is alive.
                    if (mData.get(i).getType() == 2) {
                        mData.get(i).setType(3);
                        final View view = getCardViewAt(i);
                        if (view != null) {
                            TextView tvGoodsNumber = view.findViewById(R.id.tv_goods_number);
                            tvGoodsNumber.setText(getGoodsNumber(i));
                        }

                        // Stopping at the first match means at most one item loses type 2 per
                        // click, which keeps a single type 2 item across the list.
                        break;
                    }
                }

                item.setType(2);
                tvStart.setVisibility(View.GONE);
                // The label is rebuilt because it includes the status string, read again after the
                // type changes.
                titleTextView.setText(getGoodsNumber(position));
                if (onStartListener != null) onStartListener.onStart(item);
            }
        });
    }

    private String getGoodsNumber(int position) {
        // Positions are zero-based, so the number shown is position + 1.
        return String.format("%1$s号 · %2$s",
                (position + 1), mData.get(position).getStatusStr());
    }

}

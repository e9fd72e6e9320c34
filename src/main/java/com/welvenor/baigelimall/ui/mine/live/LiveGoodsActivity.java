/*
 * Lets the user build an ordered list of goods for a live stream and return it to the caller. The
 * list arrives as the "choiceGoods" extra and is shown in a RecyclerView. It can be extended by
 * launching LiveGoodsListActivity for a result, or trimmed and reordered in edit mode. The isEdit
 * flag is the shared switch: row bindings read it, the touch helper allows long-press drags only
 * while it is set, and the confirm button adds or removes depending on it. On back, the current
 * list is set as the result.
 */
package com.welvenor.baigelimall.ui.mine.live;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvenor.baigelimall.BR;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.databinding.ActivityLiveGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemLiveGoodsBinding;
import com.welvenor.baigelimall.ui.category.GoodDetailActivity;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.JumpUtil;

import java.util.ArrayList;
import java.util.Collections;

public class LiveGoodsActivity extends BaseActivity<ActivityLiveGoodsBinding> {

    /**
     * Request code for the LiveGoodsListActivity round trip; onActivityResult only accepts results
     * tagged with it.
     */
    public static final int REQUEST_GOODS = 111;

    private BaseRViewAdapter<GoodsListEntity, BaseViewHolder> adapter;

    private TextView rightTextView;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * True while edit mode is on; doClick toggles it, and every row bind and
     * isLongPressDragEnabled read it.
     */
    private boolean isEdit;

    @Override
    protected int getContentView() {
        return R.layout.activity_live_goods;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("直播商品");
        rightTextView = findViewById(R.id.tv_setting);
        rightTextView.setText("编辑");
        mBinding.xrvData.setLayoutManager(new LinearLayoutManager(this));
        mBinding.xrvData.setAdapter(adapter = new BaseRViewAdapter<GoodsListEntity, BaseViewHolder>(this) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_live_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void bindData(Object item) {
                        // The edit flag goes on the row binding before the base bind, so each
                        // rebind after notifyDataSetChanged reflects the current mode.
                        getBinding().setIsEdit(isEdit);
                        super.bindData(item);
                    }

                    @Override
                    public ItemLiveGoodsBinding getBinding() {
                        return (ItemLiveGoodsBinding) super.getBinding();
                    }

                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        switch (view.getId()) {
                            case R.id.tv_detail:
                                JumpUtil.overlay(getContext(), GoodDetailActivity.class, "item_id",
                                        getItem(position).getSpu_id());
                                break;
                            case R.id.cb_check:
                                // Copies the checkbox state into the entity, because both the
                                // count and the removal loop read isChecked on the entity, not the
                                // view.
                                getItem(position).setChecked(getBinding().cbCheck.isChecked());
                                calcuCount();
                                break;
                        }
                    }
                };
            }
        });

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Vertical drag only; a swipe flag of zero disables swiping.
                final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipFlag = 0;
                return makeMovementFlags(dragFlag, swipFlag);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //得到当拖拽的viewHolder的Position
                int fromPosition = viewHolder.getAdapterPosition();
                //拿到当前拖拽到的item的Position
                int toPosition = target.getAdapterPosition();
                // Moves the item by adjacent swaps so the items in between shift by one. From 1 to
                // 3 swaps (1,2) then (2,3), which leaves the old item 1 at 3 and the old items 2
                // and 3 at 1 and 2.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(adapter.getItems(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(adapter.getItems(), i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                // Holders cache their position, and doClick reads it through getItem(position).
                // Rewriting it for every holder in the moved range keeps their clicks on the right
                // entity after a drag.
                for (int i = Math.min(fromPosition, toPosition); i <= Math.max(fromPosition, toPosition); i++) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder instanceof BaseViewHolder) {
                        resetPosition((BaseViewHolder) holder, i);
                    }
                }
                return true;
            }

            private void resetPosition(BaseViewHolder holder, int position) {
                holder.position = position;
                holder.getBinding().setVariable(BR.position, position);
                holder.getBinding().executePendingBindings();
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {     }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press starts a drag only in edit mode; outside it, rows cannot be
                // reordered.
                return isEdit;
            }
        });
        mItemTouchHelper.attachToRecyclerView(mBinding.xrvData);
    }

    @Override
    protected void initData() {
        ArrayList<GoodsListEntity> choiceGoods = (ArrayList<GoodsListEntity>)
                getIntent().getSerializableExtra("choiceGoods");
        if (choiceGoods != null && !choiceGoods.isEmpty()) {
            adapter.setData(choiceGoods);
        }
        // The complete button is made visible only once there is something to return.
        if (!adapter.getItems().isEmpty()) {
            mBinding.tvComplete.setVisibility(View.VISIBLE);
        }
    }

    private void calcuCount() {
        int count = 0;
        for (GoodsListEntity entity : adapter.getItems()) {
            if (entity.isChecked()) {
                count++;
            }
        }
        // The label shows how many rows are checked for removal; for example, two checked rows
        // give 移除商品（2）.
        mBinding.tvConfirm.setText("移除商品（" + count + "）");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOODS && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<GoodsListEntity> choiceGoods = (ArrayList<GoodsListEntity>)
                    data.getSerializableExtra("choiceGoods");
            // A null result becomes an empty list, so setData never receives null.
            if (choiceGoods == null) {
                choiceGoods = new ArrayList<>();
            }
            adapter.setData(choiceGoods);
            if (!adapter.getItems().isEmpty()) {
                mBinding.tvComplete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A result is set only when rows remain; with an empty list the activity finishes with no
        // result set by this code. The cast fails at runtime unless getItems returns an ArrayList.
        if (!adapter.getItems().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("choiceGoods", (ArrayList<GoodsListEntity>) adapter.getItems());
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_setting:
                // The right-hand text doubles as the mode state: 编辑 means normal mode, so pressing
                // it enters edit mode and relabels it 取消. notifyDataSetChanged rebinds every row
                // so bindData picks up the new flag.
                if (TextUtils.equals(rightTextView.getText().toString(), "编辑")) {
                    rightTextView.setText("取消");
                    mBinding.tvConfirm.setText("移除商品");
                    isEdit = true;
                    adapter.notifyDataSetChanged();
                } else {
                    rightTextView.setText("编辑");
                    mBinding.tvConfirm.setText("添加商品");
                    isEdit = false;
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_complete:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                // In normal mode the button opens the goods picker with the current list attached;
                // in edit mode it removes the checked rows.
                if (TextUtils.equals(rightTextView.getText().toString(), "编辑")) {
                    Bundle bundle = new Bundle();
                    if (!adapter.getItems().isEmpty()) {
                        bundle.putSerializable("choiceGoods", (ArrayList<GoodsListEntity>) adapter.getItems());
                    }
                    JumpUtil.startForResult(this, LiveGoodsListActivity.class, REQUEST_GOODS, bundle);
                } else {
                    // After index i is removed, the next row slides into i, so i is stepped back
                    // to recheck that slot. With A and B checked in A,B,C, A is removed at i 0, i
                    // becomes -1 and then 0, and B is removed there too. The bound calls
                    // getItemCount on each pass, so it shrinks with the list.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getItem(i).isChecked()) {
                            adapter.remove(i);
                            i = i - 1;
                        }
                    }
                    // Recount after removal; the loop removes every checked row, so the label
                    // drops to zero.
                    calcuCount();
                }
                break;
        }
    }
}

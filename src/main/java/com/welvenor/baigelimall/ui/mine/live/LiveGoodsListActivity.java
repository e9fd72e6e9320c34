/*
 * Lets the user pick goods across all categories and returns the selection to the caller.
 * Categories are loaded once, and each becomes a tab backed by a GoodsListFragment. The
 * choiceGoods list, seeded from the incoming extra, is the shared selection; the public getter and
 * setChoiceGoods let other code holding this activity read and update it. A search screen can add
 * one more pick, after which every tab is refreshed. Confirm returns the whole selection and
 * finishes.
 */
package com.welvenor.baigelimall.ui.mine.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.CategoryEntity;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.databinding.ActivityLiveGoodsListBinding;
import com.welvenor.baigelimall.ui.home.GoodsListFragment;
import com.welvenor.baigelimall.ui.home.SearchActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class LiveGoodsListActivity extends BaseActivity<ActivityLiveGoodsListBinding> {

    /**
     * Extra key for reading and writing the selection; it equals the literal used in initData and
     * onActivityResult, so all of them must change together.
     */
    public static final String CHOICE_GOODS = "choiceGoods";

    /**
     * Request code for the search round trip only.
     */
    private static final int REQUEST_GOODS = 111;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Current selection; it is never null after initData, which replaces a missing extra with an
     * empty list.
     */
    private ArrayList<GoodsListEntity> choiceGoods = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_live_goods_list;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("商品列表");
        ImageView ivSetting = findViewById(R.id.iv_setting);
        ivSetting.setImageResource(R.mipmap.ic_search);
    }

    @Override
    protected void initData() {
        choiceGoods = (ArrayList<GoodsListEntity>)
                getIntent().getSerializableExtra("choiceGoods");
        if (choiceGoods == null) {
            choiceGoods = new ArrayList<>();
        } else {
            // The label is set here only when a selection came in; otherwise it keeps the layout's
            // text.
            setChoiceText();
        }
        doListCategory();
    }

    public ArrayList<GoodsListEntity> getChoiceGoods() {
        return choiceGoods;
    }

    /**
     * Merges a batch of goods into the selection by spu id. Checked goods not yet chosen are
     * added, unchecked goods already chosen are removed, and the rest are left alone. For a
     * selection [a] and input [a unchecked, b checked], a is dropped and b is added. A null or
     * empty batch returns without updating the label.
     */
    public void setChoiceGoods(List<GoodsListEntity> goods) {
        if (goods == null || goods.isEmpty()) {
            return;
        }
        for (GoodsListEntity entity : goods) {
            GoodsListEntity contains = null;
            for (GoodsListEntity choice : choiceGoods) {
                if (TextUtils.equals(choice.getSpu_id(), entity.getSpu_id())) {
                    contains = choice;
                    break;
                }
            }
            if (contains == null && entity.isChecked()) {
                choiceGoods.add(entity);
            } else if (contains != null && !entity.isChecked()) {
                choiceGoods.remove(contains);
            }
        }
        setChoiceText();
    }

    private void setChoiceText() {
        mBinding.tvConfirm.setText("添加选中（已选择" + choiceGoods.size() + "件）");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOODS && resultCode == Activity.RESULT_OK && data != null) {
            // The search screen returns a single entity under the same key, and it is appended
            // without comparing its spu id against the current selection.
            GoodsListEntity choice = (GoodsListEntity) data.getSerializableExtra("choiceGoods");
            if (choice != null) {
                choiceGoods.add(choice);
                setChoiceText();
                // Refreshes every tab; the cast holds because only GoodsListFragment instances are
                // added to fragmentList.
                for (Fragment fragment : fragmentList) {
                    ((GoodsListFragment) fragment).refreshGoods();
                }
            }
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            // Opens search in goods-edit mode, attaching the selection only when it is non-empty.
            case R.id.iv_setting:
                Bundle bundle = new Bundle();
                bundle.putBoolean("goodsEdit", true);
                if (!choiceGoods.isEmpty()) {
                    bundle.putSerializable(CHOICE_GOODS, choiceGoods);
                }
                JumpUtil.startForResult(this, SearchActivity.class, REQUEST_GOODS, bundle);
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // The selection is returned even when it is empty; LiveGoodsActivity passes any
                // non-null list straight to its adapter.
                intent.putExtra(CHOICE_GOODS, choiceGoods);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void doListCategory() {
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class)
                .listCategory(0)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<List<CategoryEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<List<CategoryEntity>> data) {
                        if (data.getErrcode() == 0) {
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                // Titles and fragments are built in the same index order, so tab i
                                // shows category i, and each fragment gets that category's id and
                                // true.
                                String[] titles = new String[data.getData().size()];
                                for (int i = 0; i < data.getData().size(); i++) {
                                    titles[i] = data.getData().get(i).getTitle();
                                    fragmentList.add(GoodsListFragment.newInstance(data.getData().get(i).getId(), true));
                                }
                                mBinding.tlTitle.setViewPager(mBinding.vpContent, titles, getActivity(), LiveGoodsListActivity.this.fragmentList);
                            } else {
                                // With no categories there is nothing to pick from, so the screen
                                // closes after the toast.
                                ToastUtils.showShort("没有商品信息");
                                finish();
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}

/*
 * Shows a two-pane category browser: a vertical list of top-level categories, and a three-column
 * grid of the selected category's children with a header row bound to that category.
 * doListCategory fetches the categories. showData checks the first category and fills both panes
 * through setChildAdapter, which a tap on another category also calls after moving the check mark.
 * The loading flag stays set for the life of a request, so onResume retries only when no request
 * is running and the category list is still empty. Tapping a child opens the goods list for its
 * id.
 */
package com.welvenor.baigelimall.ui.category;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.CategoryEntity;
import com.welvenor.baigelimall.databinding.FragmentCategoryBinding;
import com.welvenor.baigelimall.databinding.ItemCategoryPicBinding;
import com.welvenor.baigelimall.ui.home.SearchActivity;
import com.welvenor.baigelimall.ui.mine.message.MessageActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseFragment;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.ui.MApplication;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class CategoryFragment extends BaseFragment<FragmentCategoryBinding> {

    /**
     * Fully qualified class name, usable as a fragment tag.
     */
    public static final String TAG = CategoryFragment.class.getName();

    /**
     * Intent extra key under which a child category's id is passed to GoodsListActivity.
     */
    public static final String CATEGORY_ID = "categoryId";

    private BaseRViewAdapter<CategoryEntity, BaseViewHolder> cateAdapter;
    private BaseRViewAdapter<CategoryEntity.ChildBean, BaseViewHolder> childAdapter;
    private ItemCategoryPicBinding topBinding;

    /**
     * True from the start of doListCategory until onError or onComplete; onResume reads it so it
     * does not start a second request while one is in flight.
     */
    private boolean loading = false;

    @Override
    protected int getContentView() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initUI() {
        mBinding.setDoClick(this);

        mBinding.rvGoodsCate.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoodsCate.setAdapter(cateAdapter = new BaseRViewAdapter<CategoryEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_category_one;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View v) {
                        super.doClick(v);
                        CategoryEntity entity = getItem(position);
                        //改变分组后，刷新右边列表
                        for (CategoryEntity cateEntity : getItems()) {
                            // Reference comparison: only the tapped entity ends up checked, and
                            // every other one is cleared so the previous highlight goes away.
                            if (cateEntity == entity) {
                                cateEntity.setCheck(true);
                            } else {
                                cateEntity.setCheck(false);
                            }
                        }
                        // Redraws all rows, since both the old and the new checked rows change.
                        cateAdapter.notifyDataSetChanged();
                        setChildAdapter(entity);
                    }
                };
            }
        });

        // The header is inflated with llContent only for layout parameters (attach is false) and
        // is then added to rvGoods as a header above the child grid.
        topBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_category_pic, mBinding.llContent, false);
        // The grid shows the selected category's whole child list in one setData call, so
        // pull-to-refresh and load-more are turned off.
        mBinding.rvGoods.setPullRefreshEnabled(false);
        mBinding.rvGoods.setLoadingMoreEnabled(false);
        mBinding.rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.rvGoods.addHeaderView(topBinding.getRoot());
        mBinding.rvGoods.setAdapter(childAdapter = new BaseRViewAdapter<CategoryEntity.ChildBean, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_category_two;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View v) {
                        super.doClick(v);
                        // Opens GoodsListActivity with the tapped child's id under CATEGORY_ID.
                        JumpUtil.overlay(CategoryFragment.this.getContext(), GoodsListActivity.class, CATEGORY_ID, getItem(position).getId());
                    }
                };
            }
        });
    }

    @Override
    protected void initData() {
        doListCategory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries when an earlier request failed or returned no categories and no request is
        // running; a filled list or a running request skips it.
        if (!loading && cateAdapter.getItemCount() == 0) {
            doListCategory();
        }
    }

    public void showData(List<CategoryEntity> pageEntity) {
        // A null or empty list leaves both panes as they were; otherwise the first category starts
        // selected, so with categories [A, B] the grid shows A's children.
        if (pageEntity != null && !pageEntity.isEmpty()) {
            CategoryEntity first = pageEntity.get(0);
            first.setCheck(true);
            cateAdapter.setData(pageEntity);
            setChildAdapter(first);
        }
    }

    private void setChildAdapter(CategoryEntity categoryEntity) {
        // Null is ignored; otherwise the grid data and the header binding are both replaced, and
        // executePendingBindings updates the header at once rather than on the next frame.
        if (categoryEntity != null) {
            childAdapter.setData(categoryEntity.getChild());
            topBinding.setItem(categoryEntity);
            topBinding.executePendingBindings();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_search:
                // Opens search with a shared-element transition from the tapped view, using the
                // transition name string resource.
                JumpUtil.startSceneTransition(getActivity(), SearchActivity.class,null, new Pair<View, String>(v, getString(R.string.transition_name)));
                break;
            case R.id.iv_message:
                // Opens messages only for a logged-in user; otherwise nothing more happens here.
                if (MApplication.getInstance().checkUserIsLogin()) {
                    JumpUtil.overlay(getContext(), MessageActivity.class);
                }
                break;
        }
    }

    private void doListCategory() {
        loading = true;

        // Requests the category list with argument 0, applies the shared scheduler transformer and
        // disposes the subscription when the fragment's view is destroyed.
        RetrofitApiFactory.createApi(CategoryApi.class)
                .listCategory(0)
                .compose(RxSchedulers.<BaseData<List<CategoryEntity>>>compose())
                .compose(this.<BaseData<List<CategoryEntity>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseData<List<CategoryEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Clears the flag so a later onResume can retry.
                        showError(ex.getMessage());
                        loading = false;
                    }

                    @Override
                    public void onNext(@NonNull BaseData<List<CategoryEntity>> data) {
                        // errcode 0 marks success; any other code shows the server's errmsg and
                        // leaves the lists unchanged.
                        if (data.getErrcode() == 0) {
                            showData(data.getData());
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Clears the flag after a successful or an error-coded response alike,
                        // since onNext does not touch it.
                        hideProgress();
                        loading = false;
                    }
                });
    }
}

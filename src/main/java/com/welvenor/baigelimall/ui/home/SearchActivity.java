/*
 * Runs the goods search screen. It shows hot and history keyword chips fetched from the server,
 * and when a search runs it loads a page of matching goods into a two-column grid. A search can
 * start from the enter key, from a chip tap or from a tv_cancel click while that view reads
 * "search"; each path calls xRecyclerView.refresh(), which reaches onRefresh and, through the base
 * list hook doListData, a query built from the current text. The text of tv_cancel is the shared
 * state that decides whether a click searches or leaves. With the goodsEdit extra set, the screen
 * lists live goods, pre-ticks those already in choiceGoods, and returns a ticked item to the
 * caller.
 */
package com.welvenor.baigelimall.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.entity.SearchEntity;
import com.welvenor.baigelimall.databinding.ActivitySearchBinding;
import com.welvenor.baigelimall.databinding.ItemGoodsBinding;
import com.welvenor.baigelimall.ui.category.GoodDetailActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.ui.BaseXRecyclerActivity;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.KeyboardUtils;
import com.welvenor.baselibrary.utils.PageUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

/**
 * 搜索
 */
public class SearchActivity extends BaseXRecyclerActivity<ActivitySearchBinding, GoodsListEntity> {

    /**
     * Chip adapters for server-supplied hot keywords; history below is also edited locally by
     * onRefresh and clearSearchKeyword.
     */
    private BaseRViewAdapter<SearchEntity.KeywordEntity, BaseViewHolder> hotAdapter;
    private BaseRViewAdapter<SearchEntity.KeywordEntity, BaseViewHolder> historyAdapter;
    /**
     * Read from the goodsEdit extra; it picks the listing API in doListData and is pushed into
     * every goods row binding.
     */
    private boolean isEdit;
    /**
     * Goods the caller had already chosen; null when the extra is absent, and read only to
     * pre-tick matching spu ids in results.
     */
    private ArrayList<GoodsListEntity> choiceGoods;

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initUI() {
        isEdit = getIntent().getBooleanExtra("goodsEdit", false);
        // Unchecked cast of the serializable extra; a missing extra leaves the field null, which
        // doListData tolerates.
        choiceGoods = (ArrayList<GoodsListEntity>) getIntent().getSerializableExtra("choiceGoods");

        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLoadingListener(this);
        // Scroll-to-load-more is off, so results change only through refresh.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        // Results are laid out two per row.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<GoodsListEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void bindData(Object item) {
                        // The edit flag is set before super.bindData so it is on the row binding
                        // when the row's data is bound.
                        getBinding().setIsEdit(isEdit);
                        super.bindData(item);
                    }

                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        switch (view.getId()) {
                            // A checkbox has already toggled when its click arrives, so reading
                            // unchecked here means the row was ticked before the tap, that is,
                            // already chosen.
                            case R.id.cb_check:
                                if (!getBinding().cbCheck.isChecked()) {
                                    ToastUtils.showShort("该商品已选择");
                                    // Rebinds all rows from their entities after the refused tap.
                                    notifyDataSetChanged();
                                } else {
                                    // A fresh tick sends this row's entity back as the choiceGoods
                                    // result with RESULT_OK and closes the screen.
                                    Intent intent = new Intent();
                                    intent.putExtra("choiceGoods", getItem(position));
                                    SearchActivity.this.setResult(RESULT_OK, intent);
                                    SearchActivity.this.finish();
                                }
                                break;
                            default:
                                // Any other click on a row opens goods detail, passing the spu id
                                // under item_id.
                                JumpUtil.overlay(SearchActivity.this.getContext(), GoodDetailActivity.class, "item_id", getItem(position).getSpu_id());
                                break;
                        }
                    }

                    @Override
                    public ItemGoodsBinding getBinding() {
                        return (ItemGoodsBinding) super.getBinding();
                    }
                };
            }
        });


        // Hot and history chips each sit four to a row.
        mBinding.rvLabelHot.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.rvLabelHistory.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.rvLabelHot.setAdapter(hotAdapter = new BaseRViewAdapter<SearchEntity.KeywordEntity, BaseViewHolder>(SearchActivity.this) {

            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_search_key;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {

                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // A chip tap fills the box with its keyword. That text change has already
                        // set tv_cancel to "search", so the click below starts a search. For
                        // example, tapping a chip for "tea" sets the label to search, then
                        // performClick hides the keyboard and refreshes. An empty keyword would
                        // instead leave the label at cancel and the click would leave the screen.
                        mBinding.etSearch.setText(getItem(position).getKeyword());
                        // Puts the caret after the inserted keyword.
                        mBinding.etSearch.setSelection(mBinding.etSearch.getText().length());
                        mBinding.tvCancel.performClick();
                    }
                };
            }
        });
        mBinding.rvLabelHistory.setAdapter(historyAdapter = new BaseRViewAdapter<SearchEntity.KeywordEntity, BaseViewHolder>(SearchActivity.this) {

            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_search_key;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {

                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // Same flow as the hot chips: fill, move the caret to the end, then
                        // trigger the tv_cancel click.
                        mBinding.etSearch.setText(getItem(position).getKeyword());
                        mBinding.etSearch.setSelection(mBinding.etSearch.getText().length());
                        mBinding.tvCancel.performClick();
                    }
                };
            }
        });

        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text turns tv_cancel into a search button.
                if (!TextUtils.isEmpty(charSequence)) {
                    mBinding.tvCancel.setText(getString(R.string.search));
                } else {
                    // Emptied text turns it back into cancel, re-shows the keyword panel and drops
                    // the old results, so no stale grid stays under an empty box.
                    mBinding.tvCancel.setText(getString(R.string.cancel));
                    mBinding.llSearch.setVisibility(View.VISIBLE);
                    adapter.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both down and up so the box does not handle it itself. The
                // search fires only on up, so one press searches once.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        mBinding.tvCancel.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Keyword chips are fetched once, when the screen's data is first initialised.
        getSearchKeywords();
    }

    @Override
    public void onRefresh() {
        // Hides the keyword panel so the results grid shows.
        mBinding.llSearch.setVisibility(View.GONE);
        super.onRefresh();

        // Records the searched text in local history. Example: history [a, b]; searching b blanks
        // the keyword, so nothing changes; searching c inserts at the front, giving [c, a, b].
        // Empty text is never inserted.
        String keyword = mBinding.etSearch.getText().toString();
        for (SearchEntity.KeywordEntity entity : historyAdapter.getItems()) {
            if (TextUtils.equals(entity.getKeyword(), keyword)) {
                keyword = "";
                break;
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            historyAdapter.insert(0, new SearchEntity.KeywordEntity(keyword));
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing the text first runs the empty branch of the watcher, resetting the label, panel
        // and results before leaving.
        mBinding.etSearch.setText("");
        KeyboardUtils.hideKeyboard(SearchActivity.this, mBinding.etSearch);
        // On Lollipop and later, finishAfterTransition lets the activity's exit transition play
        // before finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_cancel:
                // The label set by the text watcher decides the action: "search" hides the
                // keyboard and reloads results; any other label leaves like back.
                if (TextUtils.equals(mBinding.tvCancel.getText(), getString(R.string.search))) {
                    KeyboardUtils.hideKeyboard(SearchActivity.this, mBinding.etSearch);
                    xRecyclerView.refresh();
                } else {
                    onBackPressed();
                }
                break;

            case R.id.iv_delete:
                // Emptying the box goes through the text watcher, which clears results and shows
                // the panel again.
                mBinding.etSearch.setText("");
                break;

            case R.id.iv_label_delete:
                // History is cleared only after the positive button is pressed; the negative
                // button just dismisses the dialog.
                new AlertDialog.Builder(SearchActivity.this)
                        .setMessage("确定清空搜索的历史记录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearSearchKeyword();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void doListData() {
        Observable<BaseData<PageEntity<GoodsListEntity>>> observable;
        // Edit mode lists live goods, with null for its third argument. Both queries ask for 10
        // items per page and use the current search text.
        if (isEdit) {

            observable = RetrofitApiFactory.createApi(CategoryApi.class).listLiveGoods(
                    PageUtil.toPage(startPage),
                    10,
                    null,
                    mBinding.etSearch.getText().toString());

        } else {
            observable = RetrofitApiFactory.createApi(CategoryApi.class).listGoods(
                    PageUtil.toPage(startPage),
                    10,
                    mBinding.etSearch.getText().toString());
        }

        observable.compose(RxSchedulers.<BaseData<PageEntity<GoodsListEntity>>>compose())
                .compose(this.<BaseData<PageEntity<GoodsListEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<GoodsListEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<GoodsListEntity>> tListBaseData) {
                        // An errcode of 0 marks success; any other value shows the server's errmsg
                        // and leaves the list as it was.
                        if (tListBaseData.getErrcode() == 0) {
                            // Pre-ticking needs a non-empty page; with null data or an empty list
                            // the marking is skipped but showData still runs.
                            if (tListBaseData.getData() != null && tListBaseData.getData().getList() != null && !tListBaseData.getData().getList().isEmpty()) {
                                if (choiceGoods != null && !choiceGoods.isEmpty()) {
                                    // Each page item is marked if it matches any chosen item;
                                    // choiceGoods is kept whole so later searches mark it again.
                                    // An empty or missing choiceGoods skips the marking entirely.
                                    for (GoodsListEntity goodsEntity : tListBaseData.getData().getList()) {
                                        for (int i = 0; i < choiceGoods.size(); i++) {
                                            if (TextUtils.equals(goodsEntity.getSpu_id(), choiceGoods.get(i).getSpu_id())) {
                                                goodsEntity.setChecked(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs for every successful response, including null or empty pages.
                            showData(tListBaseData.getData());
                        } else {
                            showError(tListBaseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Ends the progress shown for the load once the stream completes.
                        hideProgress();
                    }
                });
    }

    private void getSearchKeywords() {
        RetrofitApiFactory.createApi(CategoryApi.class).getSearchKeywords(0)
                .compose(RxSchedulers.<BaseData<SearchEntity>>compose())
                .compose(this.<BaseData<SearchEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<SearchEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<SearchEntity> tListBaseData) {
                        // Keyword lists are applied only on errcode 0.
                        if (tListBaseData.getErrcode() == 0) {
                            if (tListBaseData.getData() != null) {
                                // Each list replaces its adapter only when non-empty, so an empty
                                // or missing list keeps what the adapter already shows.
                                if (tListBaseData.getData().getHot() != null && !tListBaseData.getData().getHot().isEmpty()) {
                                    hotAdapter.setData(tListBaseData.getData().getHot());
                                }
                                if (tListBaseData.getData().getBack() != null && !tListBaseData.getData().getBack().isEmpty()) {
                                    historyAdapter.setData(tListBaseData.getData().getBack());
                                }
                            }
                        } else {
                            showError(tListBaseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    private void clearSearchKeyword() {
        // A progress indicator with an empty message stays up until onComplete hides it.
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class).clearSearchKeyword(0)
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData tBaseData) {
                        // Local history chips are removed only after the server reports success;
                        // on failure they stay and the error is shown.
                        if (tBaseData.getErrcode() == 0) {
                            historyAdapter.clear();
                        } else {
                            showError(tBaseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}

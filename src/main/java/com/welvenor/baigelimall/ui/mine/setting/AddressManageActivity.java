/*
 * Lists the user's addresses page by page and lets each row be made the default, edited or
 * deleted; an add button opens the editor. The "choice_address" extra picks one of two modes; in
 * chooser mode, tapping a row body returns that address to the caller. Every successful change
 * reloads the list through xRecyclerView.refresh(): a default switch, a delete, or a RESULT_OK
 * from AddressAddActivity. Paging fields such as startPage and adapter are inherited from
 * BaseXRecyclerActivity.
 */
package com.welvenor.baigelimall.ui.mine.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.AddressEntity;
import com.welvenor.baigelimall.databinding.ActivityAddressManageBinding;
import com.welvenor.baselibrary.data.Constant;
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
import com.welvenor.baselibrary.utils.PageUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

/**
 * 收货地址管理. Started with "choice_address" 1 it is a chooser: tapping an address returns it
 * under "address_entity".
 */
public class AddressManageActivity extends BaseXRecyclerActivity<ActivityAddressManageBinding, AddressEntity> {

    /**
     * One request code serves both add and edit, so onActivityResult treats them alike.
     */
    private static final int REQUEST_EDIT_ADDRESS = 4390;
    /**
     * True only when "choice_address" is exactly 1; any other value, or no extra, means plain
     * management.
     */
    private boolean isChoice;
    /**
     * The address the calling order holds now, if any.
     */
    private String choiceMaid;

    @Override
    protected int getContentView() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initUI() {
        isChoice = getIntent().getIntExtra("choice_address", 0) == 1;
        getTvTitle().setText(isChoice ? "选择收货地址" : "收货地址");
        // Used only to compare against the maid of an address being deleted.
        choiceMaid = getIntent().getStringExtra("choice_address_maid");
        // xRecyclerView and adapter are inherited fields, assigned here so the base class can use
        // them.
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<AddressEntity, BaseViewHolder>(this) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_address;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // The item is looked up from the holder's position at click time, so it is
                        // the entity currently shown in that row.
                        final AddressEntity entity = getItem(position);
                        switch (view.getId()) {
                            case R.id.cb_default:
                                // The box shows the default flag; it changes only through the
                                // server.
                                ((CheckBox) view).setChecked(entity.getIs_top() == 1);
                                // Tapping a box that is already default does nothing more;
                                // otherwise the server call runs, and the refreshed list then
                                // shows the new state.
                                if (entity.getIs_top() != 1) {
                                    doSetDefault(entity);
                                }
                                break;
                            case R.id.tv_edit:
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(AddressAddActivity.ADDRESS_ENTITY, entity);
                                // Opens the editor with this row's entity under the key the editor
                                // reads; a RESULT_OK return refreshes this list.
                                JumpUtil.startForResult(AddressManageActivity.this, AddressAddActivity.class, REQUEST_EDIT_ADDRESS, bundle);
                                break;
                            case R.id.tv_delete:
                                // Deleting needs confirmation; the negative button has no listener
                                // and only closes the dialog.
                                new AlertDialog.Builder(AddressManageActivity.this)
                                        .setMessage("确定删除该收货地址吗？")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                doDeleteAddress(entity);
                                            }
                                        })
                                        .setNegativeButton("取消", null).show();
                                break;
                            default:
                                // Taps on the row body, and on any other view routed here, pick
                                // the address only in chooser mode; otherwise they do nothing.
                                if (isChoice) {
                                    returnAddress(entity);
                                }
                                break;
                        }
                    }
                };
            }
        });
        // This activity is the loading listener, so pull-to-refresh and load-more come back to it.
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
    }

    @Override
    protected void initData() {
        // The first page is loaded by starting a refresh rather than by calling doListData
        // directly.
        xRecyclerView.refresh();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        if (view.getId() == R.id.tv_add_address) {
            // A null bundle opens the editor in add mode, because no address_entity extra is set.
            JumpUtil.startForResult(this, AddressAddActivity.class, REQUEST_EDIT_ADDRESS, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit returns without RESULT_OK and leaves the list unchanged.
        if (requestCode == REQUEST_EDIT_ADDRESS && resultCode == Activity.RESULT_OK) {
            xRecyclerView.refresh();
        }
    }

    /**
     * Ends chooser mode with the picked address, under the same key AddressAddActivity uses for
     * its result.
     */
    private void returnAddress(AddressEntity entity) {
        Intent intent = new Intent();
        intent.putExtra(AddressAddActivity.ADDRESS_ENTITY, entity);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void doListData() {
        RetrofitApiFactory.createApi(MineApi.class)
                .listAddress(PageUtil.toPage(startPage), Constant.PAGE_ROWS)
                .compose(RxSchedulers.<BaseData<PageEntity<AddressEntity>>>compose())
                .compose(this.<BaseData<PageEntity<AddressEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<AddressEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<AddressEntity>> data) {
                        if (data.getErrcodeJugde() == 0) {
                            // The whole page entity goes to showData; whether rows are appended or
                            // replaced is decided in the base class.
                            showData(data.getData());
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

    private void doSetDefault(AddressEntity entity) {
        showProgress("");
        // Making an address the default re-sends it through addressEdit with its stored fields and
        // the default flag set to 1.
        RetrofitApiFactory.createApi(MineApi.class)
                .addressEdit(entity.getMaid(), entity.getName(), entity.getProvince(), entity.getCity(),
                        entity.getDistrict(), entity.getTel(), entity.getAddress(), 1)
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcodeJugde() == 0) {
                            // Reloading redraws each box from the is_top values the server now
                            // returns.
                            xRecyclerView.refresh();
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

    private void doDeleteAddress(final AddressEntity entity) {
        showProgress("");
        // Runs only after the user has confirmed in the dialog; the address is identified by its
        // maid.
        RetrofitApiFactory.createApi(MineApi.class).addressDel(entity.getMaid())
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcodeJugde() == 0) {
                            ToastUtils.showShort("删除成功");
                            // The order's address is gone: a result without an address
                            // makes the order ask for one again.
                            if (isChoice && TextUtils.equals(entity.getMaid(), choiceMaid)) {
                                // The result is only set, not returned at once, so the user stays
                                // on the list; Android delivers it when this screen closes, unless
                                // a later returnAddress replaces it.
                                setResult(Activity.RESULT_OK, new Intent());
                            }
                            xRecyclerView.refresh();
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

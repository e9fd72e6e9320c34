/*
 * Lets the user fill in a consignee, phone, region and detailed address, then saves it to the
 * server either as a new address or as an edit of the one passed in. The region comes from three
 * chained one-level pickers fed by a bundled JSON file, which is loaded on the first region tap
 * and cached in areaList. Picks go into a scratch array and are copied into area only after the
 * district is chosen. Both the add call and the edit call are handled by one observer type, which
 * ends the screen with RESULT_OK on success.
 */
package com.welvenor.baigelimall.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.AddressEntity;
import com.welvenor.baigelimall.databinding.ActivityAddressAddBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑收货地址. With an "address_entity" extra it edits that address; otherwise it adds one
 * and hands the created address back under "address_entity".
 */
public class AddressAddActivity extends BaseActivity<ActivityAddressAddBinding> {

    /**
     * The same key carries the address to edit on entry and the created address on return;
     * AddressManageActivity uses it in both directions.
     */
    public static final String ADDRESS_ENTITY = "address_entity";
    private static final String[] AREA_TITLES = {"选择省份", "选择城市", "选择区县"};

    private AddressEntity addressEntity;
    /**
     * Province, city and district. A choice is kept only once all three levels are picked.
     */
    private String[] area = new String[3];
    /**
     * Holds a pick in progress; if the user cancels partway, its entries stay here and are
     * overwritten by the next chain.
     */
    private String[] choosing = new String[3];
    /**
     * Null until the region view is first tapped, then reused.
     */
    private List<AreaBean> areaList;
    /**
     * Remembers the level-0 pick, because the level-1 callback only receives a city index and must
     * look up that province's cities.
     */
    private int provinceIndex;

    @Override
    protected int getContentView() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initUI() {
        // A non-null entity switches the screen into edit mode: the title, the prefilled fields
        // and, on save, the edit call with its maid.
        addressEntity = (AddressEntity) getIntent().getSerializableExtra(ADDRESS_ENTITY);
        getTvTitle().setText(addressEntity == null ? "新增收货地址" : "编辑收货地址");
        if (addressEntity != null) {
            // Seeding area from the entity lets the region check on save pass even if the user
            // never opens the pickers.
            area = new String[]{addressEntity.getProvince(), addressEntity.getCity(), addressEntity.getDistrict()};
            showArea();
            // is_top 1 marks the default address; any other value leaves the switch off.
            mBinding.swDefault.setOpened(addressEntity.getIs_top() == 1);
            mBinding.setItem(addressEntity);
            // Pushes the entity into the bound views now rather than on the next frame.
            mBinding.executePendingBindings();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_belong_area:
                // A failed asset read stores an empty list, not null, so the file is not read
                // again and the province picker opens with no items.
                if (areaList == null) {
                    areaList = loadAreaList();
                }
                List<String> provinces = new ArrayList<>();
                for (AreaBean province : areaList) {
                    provinces.add(province.name);
                }
                // Each tap restarts the chain at provinces; the earlier region stays in area until
                // a new district is chosen.
                pickArea(0, provinces);
                break;
            case R.id.bt_confirm:
                String name = mBinding.etName.getText().toString().trim();
                String tel = mBinding.etTel.getText().toString().trim();
                String detail = mBinding.etDetailAddress.getText().toString().trim();
                if (Strings.isEmpty(name)) {
                    ToastUtils.showShort("请输入收货人");
                } else if (!Strings.isPhone(tel)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                } else if (Strings.isEmpty(area[0])) {
                    ToastUtils.showShort("请选择所在地区");
                } else if (Strings.isEmpty(detail)) {
                    ToastUtils.showShort("请输入详细地址");
                } else {
                    // The switch is sent as 1 or 0, the same encoding as is_top.
                    doSaveAddress(name, tel, detail, mBinding.swDefault.isOpened() ? 1 : 0);
                }
                break;
        }
    }

    /**
     * Level 0 is the province, 1 the city, 2 the district; each choice opens the next level.
     */
    private void pickArea(final int level, final List<String> items) {
        // A new picker is built for every level, so each dialog shows one column under that
        // level's title.
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                choosing[level] = items.get(options1);
                if (level == 0) {
                    provinceIndex = options1;
                    List<String> cities = new ArrayList<>();
                    // Example: picking the fourth province sets provinceIndex to 3 and opens a
                    // picker of the city names in areaList.get(3).
                    for (CityBean city : areaList.get(options1).city) {
                        cities.add(city.name);
                    }
                    pickArea(1, cities);
                } else if (level == 1) {
                    // Example: province 3 then city 1 opens the district list
                    // areaList.get(3).city.get(1).area.
                    pickArea(2, areaList.get(provinceIndex).city.get(options1).area);
                } else {
                    // The clone keeps area separate from choosing, so a later unfinished pick
                    // cannot change the saved region.
                    area = choosing.clone();
                    showArea();
                }
            }
        })
                .setSubCalSize(14)
                .setCancelColor(Color.parseColor("#0076FF"))
                .setSubmitColor(Color.parseColor("#0076FF"))
                .setTitleText(AREA_TITLES[level])
                .build();
        picker.setPicker(items);
        picker.show();
    }

    private void showArea() {
        if (!Strings.isEmpty(area[0])) {
            mBinding.tvBelongArea.setText(area[0] + " " + area[1] + " " + area[2]);
        }
    }

    /**
     * The regions offered come from assets/area.json: provinces, their cities and districts.
     */
    private List<AreaBean> loadAreaList() {
        // try-with-resources closes the reader on both return paths; the file is decoded as UTF-8.
        try (Reader reader = new InputStreamReader(getAssets().open("area.json"), "UTF-8")) {
            // The TypeToken carries the List<AreaBean> type to Gson; the JSON keys must match the
            // field names name, city and area.
            return new Gson().fromJson(reader, new TypeToken<List<AreaBean>>() {
            }.getType());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private void doSaveAddress(String name, String tel, String detail, int isDefault) {
        // This progress is hidden in SaveObserver.onComplete.
        showProgress("");
        MineApi api = RetrofitApiFactory.createApi(MineApi.class);
        if (addressEntity == null) {
            api.addressAdd(name, area[0], area[1], area[2], tel, detail, isDefault)
                    .compose(RxSchedulers.<BaseData<AddressEntity>>compose())
                    .compose(this.<BaseData<AddressEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SaveObserver<BaseData<AddressEntity>>());
        } else {
            // The edit call identifies the address by its maid and is typed as raw BaseData, so no
            // address comes back from it.
            api.addressEdit(addressEntity.getMaid(), name, area[0], area[1], area[2], tel, detail, isDefault)
                    .compose(RxSchedulers.<BaseData>compose())
                    .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SaveObserver<BaseData>());
        }
    }

    /**
     * On success returns RESULT_OK, with the created address when one came back.
     */
    private class SaveObserver<T extends BaseData> extends BaseObserver<T> {
        @Override
        protected void onError(ApiException ex) {
            showError(ex.getMessage());
        }

        @Override
        public void onNext(@NonNull T data) {
            // Zero from getErrcodeJugde means success; any other value shows the server's errmsg
            // and keeps the screen open.
            if (data.getErrcodeJugde() == 0) {
                ToastUtils.showShort("保存成功");
                Intent intent = new Intent();
                // Only the add call yields an AddressEntity payload; after an edit the result
                // intent has no extra.
                if (data.getData() instanceof AddressEntity) {
                    intent.putExtra(ADDRESS_ENTITY, (AddressEntity) data.getData());
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                showError(data.getErrmsg());
            }
        }

        @Override
        public void onComplete() {
            hideProgress();
        }
    }

    /**
     * Gson target for one province entry in area.json.
     */
    static class AreaBean {
        String name;
        List<CityBean> city;
    }

    /**
     * A city, with its district names as plain strings.
     */
    static class CityBean {
        String name;
        List<String> area;
    }
}

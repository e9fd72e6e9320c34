/*
 * Loads the flash-sale time slots in one request and builds one tab per slot, each backed by a
 * SecKillGoodsListFragment. The result flows from the observer into a tab layout bound to a view
 * pager, and the banner image is loaded from the same response. The firstTab field carries the
 * index of the first slot whose state is 0 from the loop that builds the tabs to a posted task
 * that selects that tab. An empty slot list, or a response with a non-zero error code, closes the
 * screen.
 */
package com.welvenor.baigelimall.ui.home.seckill;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.SecKillApi;
import com.welvenor.baigelimall.data.entity.seckill.SecKillPageEntity;
import com.welvenor.baigelimall.data.entity.seckill.SecKillTimeEntity;
import com.welvenor.baigelimall.databinding.ActivitySecKillAreaBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class SecKillAreaActivity extends BaseActivity<ActivitySecKillAreaBinding> {

    /**
     * Index of the first slot with state 0. It is set only while it is still -1, so later matching
     * slots do not overwrite it.
     */
    private int firstTab = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_sec_kill_area;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("秒杀专区");
    }

    @Override
    protected void initData() {
        doGetSecKillInfo();
    }

    /**
     * Shows a progress indicator, then fetches the slot list. The observer below builds the tabs
     * on success and finishes the activity when there is nothing to show or the server reports an
     * error.
     */
    protected void doGetSecKillInfo() {
        showProgress("");
        // The scheduler transformer is applied before the lifecycle binding, so the subscription
        // is dropped when the activity reaches DESTROY.
        RetrofitApiFactory.createApi(SecKillApi.class)
                .listSecKillTime(0)
                .compose(RxSchedulers.<BaseData<SecKillPageEntity>>compose())
                .compose(this.<BaseData<SecKillPageEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<SecKillPageEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<SecKillPageEntity> data) {
                        // An error code of 0 marks success. Any other value goes to the else
                        // branch, which shows errmsg and closes the screen.
                        if (data.getErrcode() == 0) {
                            // Each check guards the next call, so a missing payload, a missing
                            // list and an empty list all lead to the same dialog.
                            if (data.getData() == null || data.getData().getList() == null || data.getData().getList().isEmpty()) {
                                // Confirming this dialog finishes the activity. The return below
                                // skips building tabs for an empty response.
                                new AlertDialog.Builder(getContext())
                                        .setMessage("暂无秒杀活动，敬请期待")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                        .show();
                                return;
                            }
                            // Titles and fragments are filled in the same order, so tab i shows
                            // fragment i. All fragments receive the same page-level text, along
                            // with their own slot time and state.
                            String[] titleArray = new String[data.getData().getList().size()];
                            ArrayList<Fragment> fragments = new ArrayList<>();
                            for (int i = 0; i < data.getData().getList().size(); i++) {
                                SecKillTimeEntity entity = data.getData().getList().get(i);
                                fragments.add(SecKillGoodsListFragment.newInstance(entity.getSec_time(), data.getData().getText(), entity.getState()));
                                titleArray[i] = entity.getShow_time() + "\n" + entity.getStateText();
                                // Example: for slot states 2, 0, 0, firstTab becomes 1 and stays
                                // 1.
                                if (firstTab == -1 && entity.getState() == 0) {
                                    firstTab = i;
                                }
                            }
                            mBinding.tlTitle.setViewPager(mBinding.vpContent, titleArray, getActivity(), fragments);
                            // The tab selection is posted to run after setViewPager has returned,
                            // rather than in the same pass.
                            mBinding.tlTitle.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.tlTitle.setCurrentTab(firstTab, true);
                                }
                            });
                            GlideShowImageUtils.displayNetImage(getContext(), data.getData().getImg_url(), mBinding.ivBanner, R.drawable.baselib_bg_default_pic);
                        } else {
                            // The message is shown before finish() so it appears as the screen
                            // closes.
                            showError(data.getErrmsg());
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The progress indicator is hidden here, when the stream completes.
                        hideProgress();
                    }
                });
    }

}

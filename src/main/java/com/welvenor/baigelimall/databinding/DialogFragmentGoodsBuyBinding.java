/*
 * Binds the goods-purchase layout to four variables using Android Data Binding: a goods entity,
 * one click listener and two nullable Boolean mode switches. Each setter stores its value, sets
 * its own bit in mDirtyFlags under the object's lock and asks for a rebind. executeBindings later
 * snapshots and clears those bits and updates only the views whose bits are set. The title comes
 * from the entity, all seven clickable views share one listener, and the two Booleans together
 * decide which bottom controls are visible and the price colour. Instances come from the static
 * inflate or bind methods, which require the layout's root tag.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.widget.SpecsTagFlowLayout;

public class DialogFragmentGoodsBuyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views listed here have no binding expression, so mapBindings places them by id at slots
        // 11 to 14 and the constructor reads them without clearing their tags.
        sViewsWithIds.put(R.id.iv_image, 11);
        sViewsWithIds.put(R.id.tfl_specs, 12);
        sViewsWithIds.put(R.id.tv_number, 13);
        sViewsWithIds.put(R.id.rv_number, 14);
    }
    // views
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivMinus;
    @NonNull
    public final ImageView ivShopCart;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView title;
    @NonNull
    public final RelativeLayout rlBottomNormal;
    @NonNull
    public final RecyclerView rvNumber;
    @NonNull
    public final SpecsTagFlowLayout tflSpecs;
    @NonNull
    public final TextView tvAddShopCart;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvGroupBuy;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSecondKill;
    // variables
    @Nullable
    private GoodsDetailedEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    @Nullable
    private Boolean mSecondKill;
    @Nullable
    private Boolean mGroupBuy;

    public DialogFragmentGoodsBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 is the total slot count, one more than the highest index (14) read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivAdd = (ImageView) bindings[4];
        // Clearing the tag removes the binding marker mapBindings used to find the view, which
        // leaves the tag free for other use; the id-mapped views such as ivImage have no such
        // marker and are left alone.
        this.ivAdd.setTag(null);
        this.ivImage = (ImageView) bindings[11];
        this.ivMinus = (ImageView) bindings[3];
        this.ivMinus.setTag(null);
        this.ivShopCart = (ImageView) bindings[6];
        this.ivShopCart.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.rlBottomNormal = (RelativeLayout) bindings[5];
        this.rlBottomNormal.setTag(null);
        this.rvNumber = (RecyclerView) bindings[14];
        this.tflSpecs = (SpecsTagFlowLayout) bindings[12];
        this.tvAddShopCart = (TextView) bindings[7];
        this.tvAddShopCart.setTag(null);
        this.tvBuy = (TextView) bindings[8];
        this.tvBuy.setTag(null);
        this.tvGroupBuy = (TextView) bindings[9];
        this.tvGroupBuy.setTag(null);
        this.tvNumber = (TextView) bindings[13];
        this.tvPrice = (TextView) bindings[2];
        this.tvPrice.setTag(null);
        this.tvSecondKill = (TextView) bindings[10];
        this.tvSecondKill.setTag(null);
        setRootTag(root);
        // This has to come after every view field is assigned, because the scheduled rebind writes
        // to those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit: each view-updating block in executeBindings
                // tests a mask containing it (0x11, 0x12, 0x14, 0x18, 0x1c), so the next pass
                // rewrites every bound view whatever the variables hold.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by the numeric variable ids the binding library assigns (9 item, 4 doClick, 15
     * secondKill, 5 groupBuy). An unknown id returns false so the caller can tell that the layout
     * lacks that variable. A value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((GoodsDetailedEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setSecondKill((Boolean) variable);
        }
        else if (5 == variableId) {
            setGroupBuy((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Like the three setters below, this assigns the field before flagging its bit (0x1 here), so
     * the rebind sees the new value; requestRebind defers executeBindings instead of running it
     * now.
     */
    public void setItem(@Nullable GoodsDetailedEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public GoodsDetailedEntity getItem() {
        return mItem;
    }
    /**
     * Bit 0x2: on the next pass the listener is applied to all seven clickable views, so passing
     * null clears the listener on every one of them.
     */
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getDoClick() {
        return mDoClick;
    }
    /**
     * Bit 0x4: a null value acts like false once executeBindings unboxes it.
     */
    public void setSecondKill(@Nullable Boolean SecondKill) {
        this.mSecondKill = SecondKill;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public Boolean getSecondKill() {
        return mSecondKill;
    }
    /**
     * Bit 0x8: null again acts as false, and this value drives three views, namely tvGroupBuy, the
     * price colour and the bottom bar.
     */
    public void setGroupBuy(@Nullable Boolean GroupBuy) {
        this.mGroupBuy = GroupBuy;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public Boolean getGroupBuy() {
        return mGroupBuy;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setter called while views update sets a
            // fresh bit for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.welvenor.baigelimall.data.entity.GoodsDetailedEntity item = mItem;
        android.view.View.OnClickListener doClick = mDoClick;
        java.lang.Boolean secondKill = mSecondKill;
        boolean secondKillBoolean = false;
        java.lang.Boolean groupBuy = mGroupBuy;
        boolean groupBuyBoolean = false;

        // 0x11 covers an item change or a full invalidation; a null item leaves itemTitle null,
        // which clears the title text.
        if ((dirtyFlags & 0x11L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // safeUnbox turns null into false. Bits 0x20 and 0x40 only record which branch ran; no
            // later test reads them.
            secondKillBoolean = DynamicUtil.safeUnbox(secondKill);
            if ((dirtyFlags & 0x14L) != 0) {
                if(secondKillBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // This is computed when either Boolean changes, because the bottom bar depends on
            // both. Bits 0x200 to 0x4000 only record branches, except 0x800, which marks groupBuy
            // as false and is tested next.
            groupBuyBoolean = DynamicUtil.safeUnbox(groupBuy);
            if ((dirtyFlags & 0x18L) != 0) {
                if(groupBuyBoolean) {
                        dirtyFlags |= 0x400L | 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if(groupBuyBoolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // the bottom bar needs secondKill only when groupBuy is false
        if ((dirtyFlags & 0x800L) != 0) {
            // When only groupBuy changed, the 0x14 block was skipped and secondKillBoolean is
            // still false, so it is re-read here for the bottom-bar test. With groupBuy true the
            // bar is hidden anyway, so this read is skipped.
            secondKillBoolean = DynamicUtil.safeUnbox(secondKill);
            if ((dirtyFlags & 0x14L) != 0) {
                if(secondKillBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // One shared listener serves every tappable view, and it receives the clicked view to
            // tell them apart.
            this.ivAdd.setOnClickListener(doClick);
            this.ivMinus.setOnClickListener(doClick);
            this.ivShopCart.setOnClickListener(doClick);
            this.tvAddShopCart.setOnClickListener(doClick);
            this.tvBuy.setOnClickListener(doClick);
            this.tvGroupBuy.setOnClickListener(doClick);
            this.tvSecondKill.setOnClickListener(doClick);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Example: setSecondKill(true) and setGroupBuy(false) before one pass give flags 0xc,
            // so secondKillBoolean is true and groupBuyBoolean is false. This bar becomes GONE,
            // tvGroupBuy becomes GONE, tvSecondKill becomes VISIBLE and the price uses
            // color_fc372c. With both false the bar is shown.
            this.rlBottomNormal.setVisibility((((groupBuyBoolean) || (secondKillBoolean)) ? View.GONE : View.VISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.tvGroupBuy.setVisibility((groupBuyBoolean ? View.VISIBLE : View.GONE));
            // groupBuy true picks color_f6835e; false or null picks color_fc372c. The colour is
            // resolved through the view's context.
            this.tvPrice.setTextColor((groupBuyBoolean ? getColorFromResource(this.tvPrice, R.color.color_f6835e) : getColorFromResource(this.tvPrice, R.color.color_fc372c)));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.tvSecondKill.setVisibility((secondKillBoolean ? View.VISIBLE : View.GONE));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static DialogFragmentGoodsBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentGoodsBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogFragmentGoodsBuyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_fragment_goods_buy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogFragmentGoodsBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentGoodsBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the view through bind, which checks its root
        // tag.
        return bind(inflater.inflate(R.layout.dialog_fragment_goods_buy, null, false), bindingComponent);
    }
    @NonNull
    public static DialogFragmentGoodsBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentGoodsBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries exactly this tag; any other tag throws a
        // RuntimeException that reports the tag found.
        if (!"layout/dialog_fragment_goods_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentGoodsBuyBinding(bindingComponent, view);
    }
}

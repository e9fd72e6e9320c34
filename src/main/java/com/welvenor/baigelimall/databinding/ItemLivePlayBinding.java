/*
 * Binds one LiveRoomEntity onto a ten-view item layout rooted in a FrameLayout, choosing texts,
 * colours and visibilities from the item's integer status. Instances come from the inflate
 * overloads or from bind. setItem or setVariable stores the item, sets a bit in mDirtyFlags and
 * asks the base class for a rebind. When the rebind runs, executeBindings takes and clears the
 * flags under the lock, reads the item's getters, derives the status-dependent values and writes
 * them into the views in one final block.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.live.LiveRoomEntity;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

/**
 * Holds one reference per bound view, indexed as in the layout's bindings array, plus the bound
 * item, a stored listener and the dirty bitmask that drives executeBindings.
 */
public class ItemLivePlayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Taken from bindings[7]; its text, background colour and visibility all follow the item's
     * status in executeBindings.
     */
    @NonNull
    public final TextView tvState;
    /**
     * Taken from bindings[5]; shows the item's name.
     */
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private LiveRoomEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    /**
     * Bit 0x1 means the item changed and 0x4 means a full refresh; derived bits from 0x8 upward
     * exist only in executeBindings' local copy. It starts as -1 (all bits set) until the
     * constructor's invalidateAll replaces it with 0x4. Every read and write holds the lock on
     * this.
     */
    private long mDirtyFlags = -1L;

    public ItemLivePlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 10 covers indices 0 to 9, which the casts below must match. Each view's tag is
        // reset after it is taken, and setRootTag then links the root to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvState = (TextView) bindings[7];
        this.tvState.setTag(null);
        this.tvTitle = (TextView) bindings[5];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment, not OR: a pending 0x1 is replaced, since 0x4 already satisfies
                // every 0x5 check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the one setItem reports through notifyPropertyChanged. Any id other than 9 or 4
        // returns false. A value of the wrong type fails at the cast with ClassCastException.
        if (9 == variableId) {
            setItem((LiveRoomEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null item is accepted: executeBindings then skips all getters and status stays 0.
     */
    public void setItem(@Nullable LiveRoomEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public LiveRoomEntity getItem() {
        return mItem;
    }
    /**
     * Only stores the listener; it sets no dirty bit and requests no rebind.
     */
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
    }
    @Nullable
    public View.OnClickListener getDoClick() {
        return mDoClick;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setItem that runs during this pass
            // sets its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNickname = null;
        java.lang.String itemStatusInt1TvStateAndroidStringLivePlayingTvStateAndroidStringLivePlayEnd = null;
        java.lang.String itemImgUrl = null;
        java.lang.String mboundView8AndroidStringFormatMemberSeeItemViews = null;
        java.lang.String itemHeadUrl = null;
        java.lang.String mboundView8AndroidStringFormatMemberViewItemViews = null;
        com.welvenor.baigelimall.data.entity.live.LiveRoomEntity item = mItem;
        java.lang.String itemViews = null;
        java.lang.String itemUpvote = null;
        java.lang.String itemStatusStr = null;
        java.lang.String itemShowLiveDate = null;
        int itemStatus = 0;
        boolean itemStatusInt1 = false;
        java.lang.String itemName = null;
        boolean itemStatusInt0 = false;
        boolean itemStatusInt3 = false;
        int itemStatusInt1ViewINVISIBLEViewVISIBLE = 0;
        int itemStatusInt1TvStateAndroidColorColorFc372cTvStateAndroidColorColor1b252d = 0;
        int itemStatusInt1MboundView8AndroidColorColor33fe5b6bMboundView8AndroidColorColor331b252d = 0;
        int itemStatusInt0ViewVISIBLEViewGONE = 0;
        java.lang.String itemStatusInt1MboundView8AndroidStringFormatMemberViewItemViewsMboundView8AndroidStringFormatMemberSeeItemViews = null;
        boolean itemStatusInt3BooleanTrueItemStatusInt1 = false;
        int itemStatusInt3BooleanTrueItemStatusInt1ViewVISIBLEViewGONE = 0;

        // Mask 0x5 is item changed (0x1) or full refresh (0x4); everything inside runs only then.
        if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        // read item.nickname
                        itemNickname = item.getNickname();
                        // read item.img_url
                        itemImgUrl = item.getImg_url();
                        // read item.head_url
                        itemHeadUrl = item.getHead_url();
                        // read item.status
                        itemStatus = item.getStatus();
                        // read item.upvote
                        itemUpvote = item.getUpvote();
                        // read item.statusStr
                        itemStatusStr = item.getStatusStr();
                        // read item.showLiveDate
                        itemShowLiveDate = item.getShowLiveDate();
                        // read item.name
                        itemName = item.getName();
                    }


                    itemStatusInt1 = (((itemStatus) == (1)));
                    itemStatusInt0 = (((itemStatus) == (0)));
                    itemStatusInt3 = (((itemStatus) == (3)));
            // Each branch records which side of the status test was taken in the local flags. Of
            // these, only 0x200 (status not 1) and 0x400 (status 1) are read again, to decide
            // which viewer-count string is built.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemStatusInt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemStatusInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemStatusInt3) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so with status 1 mboundView4 is
                // hidden but keeps its space in the layout.
                if (itemStatusInt1) {
                    itemStatusInt1ViewINVISIBLEViewVISIBLE = 4;
                }
                else {
                    itemStatusInt1ViewINVISIBLEViewVISIBLE = 0;
                }
                if (itemStatusInt1) {
                    // read tvState.getResources().getString(R.string.live_playing)
                    itemStatusInt1TvStateAndroidStringLivePlayingTvStateAndroidStringLivePlayEnd = tvState.getResources().getString(R.string.live_playing);
                }
                else {
                    // read tvState.getResources().getString(R.string.live_play_end)
                    itemStatusInt1TvStateAndroidStringLivePlayingTvStateAndroidStringLivePlayEnd = tvState.getResources().getString(R.string.live_play_end);
                }
                if (itemStatusInt1) {
                    itemStatusInt1TvStateAndroidColorColorFc372cTvStateAndroidColorColor1b252d = getColorFromResource(tvState, R.color.color_fc372c);
                }
                else {
                    itemStatusInt1TvStateAndroidColorColorFc372cTvStateAndroidColorColor1b252d = getColorFromResource(tvState, R.color.color_1b252d);
                }
                if (itemStatusInt1) {
                    itemStatusInt1MboundView8AndroidColorColor33fe5b6bMboundView8AndroidColorColor331b252d = getColorFromResource(mboundView8, R.color.color_33fe5b6b);
                }
                else {
                    itemStatusInt1MboundView8AndroidColorColor33fe5b6bMboundView8AndroidColorColor331b252d = getColorFromResource(mboundView8, R.color.color_331b252d);
                }
                // Only status 0 shows the date text in mboundView6; every other status gets
                // View.GONE (8) and the view takes no space.
                if (itemStatusInt0) {
                    itemStatusInt0ViewVISIBLEViewGONE = 0;
                }
                else {
                    itemStatusInt0ViewVISIBLEViewGONE = 8;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                    // Status 3 or status 1 makes tvState and mboundView8 visible; status 2, for
                    // example, gives false and both become GONE.
                    itemStatusInt3BooleanTrueItemStatusInt1 = (itemStatusInt3) ? (true) : (itemStatusInt1);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemStatusInt3BooleanTrueItemStatusInt1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                if (itemStatusInt3BooleanTrueItemStatusInt1) {
                    itemStatusInt3BooleanTrueItemStatusInt1ViewVISIBLEViewGONE = 0;
                }
                else {
                    itemStatusInt3BooleanTrueItemStatusInt1ViewVISIBLEViewGONE = 8;
                }
        }
        // 0x600 is 0x200 | 0x400. One of them is set whenever the 0x5 block ran, so views is read
        // only then. Example: status 1 sets 0x400, and only format_member_view is built; status 3
        // sets 0x200, and only format_member_see is built.
        if ((dirtyFlags & 0x600L) != 0) {



                    if (item != null) {
                        // read item.views
                        itemViews = item.getViews();
                    }


            if ((dirtyFlags & 0x200L) != 0) {
                        // read mboundView8.getResources().getString(R.string.format_member_see, itemViews)
                        mboundView8AndroidStringFormatMemberSeeItemViews = mboundView8.getResources().getString(R.string.format_member_see, itemViews);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                        // read mboundView8.getResources().getString(R.string.format_member_view, itemViews)
                        mboundView8AndroidStringFormatMemberViewItemViews = mboundView8.getResources().getString(R.string.format_member_view, itemViews);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {


                    // Selects whichever string the branch above built; the other one stays null
                    // and is never shown.
                    itemStatusInt1MboundView8AndroidStringFormatMemberViewItemViewsMboundView8AndroidStringFormatMemberSeeItemViews = (itemStatusInt1) ? (mboundView8AndroidStringFormatMemberViewItemViews) : (mboundView8AndroidStringFormatMemberSeeItemViews);
        }
        // All view writes happen here, after every value is derived, and only when the item
        // changed or a full refresh was asked for. Example: status 3 leaves tvState visible with
        // the live_play_end text on a color_1b252d background, and shows mboundView8 with the
        // format_member_see text.
        if ((dirtyFlags & 0x5L) != 0) {

            // img_url goes through the plain image load, and head_url through the circular one.
            ImageViewBindingGlide.imageLoad(this.mboundView1, itemImgUrl);
            ImageViewBindingGlide.imageCircleLoad(this.mboundView2, itemHeadUrl);
            TextViewBindingAdapter.setText(this.mboundView3, itemNickname);
            TextViewBindingAdapter.setText(this.mboundView4, itemStatusStr);
            this.mboundView4.setVisibility(itemStatusInt1ViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView6, itemShowLiveDate);
            this.mboundView6.setVisibility(itemStatusInt0ViewVISIBLEViewGONE);
            // The colour int chosen above is turned into a drawable, because setBackground takes a
            // drawable rather than a colour.
            ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(itemStatusInt1MboundView8AndroidColorColor33fe5b6bMboundView8AndroidColorColor331b252d));
            TextViewBindingAdapter.setText(this.mboundView8, itemStatusInt1MboundView8AndroidStringFormatMemberViewItemViewsMboundView8AndroidStringFormatMemberSeeItemViews);
            this.mboundView8.setVisibility(itemStatusInt3BooleanTrueItemStatusInt1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView9, itemUpvote);
            ViewBindingAdapter.setBackground(this.tvState, Converters.convertColorToDrawable(itemStatusInt1TvStateAndroidColorColorFc372cTvStateAndroidColorColor1b252d));
            TextViewBindingAdapter.setText(this.tvState, itemStatusInt1TvStateAndroidStringLivePlayingTvStateAndroidStringLivePlayEnd);
            this.tvState.setVisibility(itemStatusInt3BooleanTrueItemStatusInt1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvTitle, itemName);
        }
    }

    /**
     * Uses the default binding component. The inflated view is attached to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static ItemLivePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLivePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_live_play and returns the binding for its root.
        return (ItemLivePlayBinding)DataBindingUtil.<ItemLivePlayBinding>inflate(inflater, R.layout.item_live_play, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLivePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the same layout-tag check applies.
        return bind(inflater.inflate(R.layout.item_live_play, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLivePlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLivePlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for item_live_play; any other view, including one
        // inflated from a different layout, throws RuntimeException.
        if (!"layout/item_live_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLivePlayBinding(bindingComponent, view);
    }
}

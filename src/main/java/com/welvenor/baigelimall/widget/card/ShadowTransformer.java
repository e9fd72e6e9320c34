/*
 * Drives card scaling from ViewPager scroll events, not from transformPage, which does nothing.
 * The constructor registers the object as a page-change listener, then looks up views through
 * CardAdapter. While the user drags, the current card grows back to normal size and its neighbour
 * grows larger. Dragging hides the current card's Start button, and when scrolling stops the
 * button shows again unless the item has type 2.
 */
package com.welvenor.baigelimall.widget.card;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baselibrary.data.entity.BaseEntity;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    /**
     * The positionOffset from the previous callback, compared with the new one to tell scroll
     * direction.
     */
    private float mLastOffset;
    private boolean mScalingEnabled = true;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Example: dragging back from page 2 reports position 1 with the offset falling from 0.8.
        // That sets goingLeft, so realCurrentPosition is 2, nextPosition is 1 and realOffset is
        // 0.2.
        boolean goingLeft = mLastOffset > positionOffset;

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // Avoid crash on overscroll
        if (nextPosition > mAdapter.getCount() - 1
                || realCurrentPosition > mAdapter.getCount() - 1) {
            return;
        }

        View currentCard = mAdapter.getCardViewAt(realCurrentPosition);

        // This might be null if the view wasn't created yet
        if (currentCard != null && mScalingEnabled) {
            // Scale is 1.3 at realOffset 0 and falls to 1.0 at realOffset 1, so the card being
            // left shrinks as the swipe goes on.
            currentCard.setScaleX((float) (1 + 0.3 * (1 - realOffset)));
            currentCard.setScaleY((float) (1 + 0.3 * (1 - realOffset)));
        }

        View nextCard = mAdapter.getCardViewAt(nextPosition);

        // The next (or previous) card might not have been created yet
        // or might already have been destroyed
        if (nextCard != null && mScalingEnabled) {
            // This is the mirror of the current card: 1.0 at offset 0, rising to 1.3 as the card
            // arrives.
            nextCard.setScaleX((float) (1 + 0.3 * (realOffset)));
            nextCard.setScaleY((float) (1 + 0.3 * (realOffset)));
        }

        // Stored last so the next callback can compare against this one.
        mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // On drag start the current card's Start button is hidden.
            TextView tvStart = mAdapter
                    .getCardViewAt(mViewPager.getCurrentItem())
                    .findViewById(R.id.tv_start);

            if (tvStart != null && tvStart.getVisibility() == View.VISIBLE) {
                tvStart.setVisibility(View.GONE);
            }
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            final int currentItem = mViewPager.getCurrentItem();

            View currentCard = mAdapter.getCardViewAt(currentItem);
            BaseEntity data = mAdapter.getData(currentItem);

            if (currentCard != null && data != null) {
                TextView tvStart = currentCard.findViewById(R.id.tv_start);

                if (tvStart != null) {
                    // This matches the bind rule: the button shows only for a GoodsListEntity
                    // whose type is not 2.
                    tvStart.setVisibility(data instanceof GoodsListEntity && ((GoodsListEntity) data).getType() != 2 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}

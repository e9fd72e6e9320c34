/*
 * Builds five star ImageViews in code, each drawn from a path shape, and repaints them on every
 * tap. Stars up to the tapped one take colorPrimary and the rest light grey. A tap repaints first,
 * then reports the score to the listener together with the bar's tag.
 */
package com.welvenor.baigelimall.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvenor.baigelimall.R;

/**
 * Row of five stars. Tapping star n (1-based) fills stars 1..n and reports score n. All five are
 * filled at first.
 */
public class RatingBarView extends LinearLayout {

    public interface OnRatingListener {
        /** bindObject is this view's tag. */
        void onRating(Object bindObject, int ratingScore);
    }

    private static final int STAR_COUNT = 5;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;
    private OnRatingListener onRatingListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Sizes are in dp: at density 2 each star is 44 px tall and 56 px wide, and its last 12 px
        // are right padding that spaces the stars.
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (22 * density);
        int gap = (int) (6 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int score = i + 1;
            ImageView star = new ImageView(context);
            star.setPadding(0, 0, gap, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showScore(score);
                    if (onRatingListener != null) {
                        // getTag() here returns the bar's tag, not the star's, because the
                        // anonymous listener has no such method of its own.
                        onRatingListener.onRating(getTag(), score);
                    }
                }
            });
            addView(star, new LayoutParams(size + gap, size));
        }
        showScore(STAR_COUNT);
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    private void showScore(int score) {
        int fullColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        for (int i = 0; i < getChildCount(); i++) {
            ShapeDrawable drawable = new ShapeDrawable(new PathShape(starPath(), 100, 100));
            // With score 3, stars 0 to 2 get the full colour and stars 3 and 4 the empty one.
            drawable.getPaint().setColor(i < score ? fullColor : EMPTY_COLOR);
            ((ImageView) getChildAt(i)).setImageDrawable(drawable);
        }
    }

    /** Five-pointed star in a 100x100 box. */
    private static Path starPath() {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // Ten points, 36 degrees apart and starting straight up at -90 degrees, alternate
            // outer tips at radius 50 and inner corners at radius 20.
            double radius = i % 2 == 0 ? 50 : 20;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = (float) (50 + radius * Math.cos(angle));
            // The centre's y is 52, so the top tip sits at y 2 and the lowest tips near y 92.5.
            float y = (float) (52 + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}

/*
 * Draws the same rounded progress bar and white label as RoundProgressView, with a different full
 * state. When progress equals max, the bar is skipped and a fixed text replaces the percentage.
 * The colour, max and radius are read from the RoundProgressBar styleable. setProgress clamps the
 * value to max and posts a redraw.
 */
package com.welvenor.baigelimall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.utils.Densitys;

public class SecKillRoundProgressView extends View {

    private Paint.Cap progressRoundCap = Paint.Cap.ROUND;
    private Paint paint = new Paint();
    private TextPaint textPaint = new TextPaint();
    // 进度条颜色
    private int roundProgressColor;
    // 最大进度
    private int max;
    // 进度当前值
    private int progress;
    // 圆角半径
    private float roundWidth;

    public SecKillRoundProgressView(Context context) {
        this(context, null);
    }

    public SecKillRoundProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecKillRoundProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Densitys.sp2px(context,10f));

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // 获取自定义属性和默认值
        roundProgressColor = mTypedArray.getColor(0, 0xFF00FF00);
        max = mTypedArray.getInteger(1, 100);
        roundWidth = mTypedArray.getDimension(2, 0);
        mTypedArray.recycle(); // 注意回收
    }

    /**
     * A negative value throws and a value above max is clamped to max. Since progress can reach
     * exactly max, the full-state branch in onDraw is reachable.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero progress draws nothing, not even the label.
        if (progress == 0) return;
        paint.setColor(roundProgressColor);
        // 设置Paint对象
        paint.setStrokeCap(progressRoundCap);
        float height = (float) (getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        float width = (float) (getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        float padLeft = getPaddingLeft();
        float padTop = getPaddingTop();
        // 设置进度的宽度
        paint.setStrokeWidth(width);
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 获取比例
        float scale = width / max;
        // Example: a content width of 300 with max 50 and progress 20 gives a scale of 6 and an
        // endX of 120.
        float endX = scale * progress;
        // The bar is drawn only below max. For example, with max 50 and progress 50, only the
        // fixed label is drawn.
        if (progress < max) {
            RectF oval = new RectF(padLeft + 2, padTop, padLeft + endX, padTop + height);
            // 根据进度画圆角矩形
            canvas.drawRoundRect(oval, roundWidth, roundWidth, paint);
        }
        // When progress equals max, the fixed label is shown. Otherwise the percentage is rounded,
        // so 49 of 50 gives 98%.
        String temp = max == progress ? "已售罄" : Math.round(progress * 100f / max) + "%";
        // The label is centred on half the content width from the view's left edge and sits below
        // the middle by 1.5 times the font's bottom metric.
        canvas.drawText(temp, width / 2 - textPaint.measureText(temp) / 2, getHeight() / 2 + 1.5f * (textPaint.getFontMetrics().bottom), textPaint);
    }
}

// Stands in for Android-PickerView's TimePickerView (com.bigkoo:pickerview 2.x): a dialog of wheels to choose a date/time.
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * One NumberPicker per field switched on by setType (year, month, day, hour, minute, second). The
 * fields switched off keep the value of setDate; the chosen time is clamped into setRangDate.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, android.view.View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Builder b = builder;
        final Calendar date = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        date.set(Calendar.MILLISECOND, 0);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        LinearLayout row = new LinearLayout(b.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (b.type == null || i >= b.type.length || !b.type[i]) continue;
            NumberPicker p = new NumberPicker(b.context);
            p.setWrapSelectorWheel(false);
            int value = date.get(FIELDS[i]);
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    p.setMinValue(b.start != null ? b.start.get(Calendar.YEAR) : 1900);
                    p.setMaxValue(b.end != null ? b.end.get(Calendar.YEAR) : 2100);
                    break;
                case Calendar.MONTH:
                    p.setMinValue(1);
                    p.setMaxValue(12);
                    value++;
                    break;
                case Calendar.DAY_OF_MONTH:
                    p.setMinValue(1);
                    p.setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case Calendar.HOUR_OF_DAY:
                    p.setMaxValue(23);
                    break;
                default:
                    p.setMaxValue(59);
            }
            p.setValue(value);
            pickers[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Keep the day wheel within the chosen month.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickers[2] == null) return;
                Calendar c = (Calendar) date.clone();
                c.set(Calendar.DAY_OF_MONTH, 1);
                if (pickers[0] != null) c.set(Calendar.YEAR, pickers[0].getValue());
                if (pickers[1] != null) c.set(Calendar.MONTH, pickers[1].getValue() - 1);
                pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        if (pickers[0] != null) pickers[0].setOnValueChangedListener(monthChange);
        if (pickers[1] != null) pickers[1].setOnValueChangedListener(monthChange);

        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setTitle(b.title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton(b.submitText != null ? b.submitText : "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = (Calendar) date.clone();
                        c.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (pickers[i] == null || FIELDS[i] == Calendar.DAY_OF_MONTH) continue;
                            c.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                        }
                        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
                        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        // The range is applied only on confirm, by clamping the result. Here only
                        // the year wheel is bounded by it, so months, days and times outside the
                        // range can still be chosen. The library's wheels stop at the range's
                        // ends.
                        if (b.start != null && c.before(b.start)) c.setTimeInMillis(b.start.getTimeInMillis());
                        if (b.end != null && c.after(b.end)) c.setTimeInMillis(b.end.getTimeInMillis());
                        // The view argument is null here, whereas the library passes the view that
                        // was clicked.
                        if (b.listener != null) b.listener.onTimeSelect(c.getTime(), null);
                    }
                })
                .show();
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), b.submitColor, b.textSize);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), b.cancelColor, b.textSize);
    }

    static void style(Button button, Integer color, int textSize) {
        if (button == null) return;
        if (color != null) button.setTextColor(color);
        if (textSize > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * Here all six wheels show by default. The library's default type shows only year, month
         * and day.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private int textSize;
        private String title;
        private String submitText;
        private Calendar start;
        private Calendar end;
        private Calendar date;
        private Integer cancelColor;
        private Integer submitColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setSubCalSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

// Stands in for Android-PickerView's OptionsPickerView (com.bigkoo:pickerview 2.x): a dialog to pick one entry of a list.
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<String> items = new ArrayList<>();
    private int selected;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<String> items) {
        this.items = items != null ? items : new ArrayList<String>();
    }

    public void setSelectOptions(int option) {
        this.selected = option;
    }

    public void show() {
        // Radio buttons rather than a choice list, so an entry is chosen by a click on it.
        final RadioGroup group = new RadioGroup(builder.context);
        for (String item : items) {
            RadioButton button = new RadioButton(builder.context);
            button.setText(item);
            group.addView(button);
        }
        if (selected >= 0 && selected < items.size()) {
            group.check(group.getChildAt(selected).getId());
        }
        ScrollView scroll = new ScrollView(builder.context);
        scroll.addView(group);
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(scroll)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int choice = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
                        // With no entry checked, confirm closes the dialog without calling the
                        // listener. The library's wheel always has a current entry, so its confirm
                        // always reports one.
                        if (choice < 0) return;
                        selected = choice;
                        // The view argument is null here, whereas the library passes the view that
                        // was clicked.
                        if (builder.listener != null) builder.listener.onOptionsSelect(selected, 0, 0, null);
                    }
                })
                .show();
        TimePickerView.style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), builder.submitColor, builder.textSize);
        TimePickerView.style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), builder.cancelColor, builder.textSize);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int textSize;
        private String title;
        private Integer cancelColor;
        private Integer submitColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubCalSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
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

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}

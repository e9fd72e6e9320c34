package com.welvenor.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import com.welvenor.baselibrary.R;
import com.welvenor.baselibrary.utils.ToastUtils;

/**
 * One line of input. Confirm with text hands the EditText to the callback and closes the dialog;
 * with no text it shows the hint as a toast.
 */
public class InputDialog extends Dialog {
    private final EditText etInput;

    public interface OnConfirmCallBack {
        void onCallBack(EditText view);
    }

    public InputDialog(Context context, final OnConfirmCallBack callBack) {
        super(context, R.style.BaselibDialog);
        setContentView(R.layout.baselib_dialog_input);
        etInput = findViewById(R.id.et_dialog_input);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                ToastUtils.showShort(etInput.getHint());
                return;
            }
            dismiss();
            if (callBack != null) {
                callBack.onCallBack(etInput);
            }
        });
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public InputDialog setInputText(String text) {
        etInput.setText(text);
        etInput.setSelection(etInput.getText().length());
        return this;
    }

    public InputDialog setHintText(String hint) {
        etInput.setHint(hint);
        return this;
    }

    /** Limits typing; a longer text already set stays as it is. */
    public InputDialog setMaxLength(int maxLength) {
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }
}

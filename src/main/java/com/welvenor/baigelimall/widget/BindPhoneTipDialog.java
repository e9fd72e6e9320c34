package com.welvenor.baigelimall.widget;

import android.app.Dialog;
import android.content.Context;

import com.welvenor.baigelimall.R;

/**
 * Tells a user who signed in with WeChat that a phone number must be bound.
 */
public class BindPhoneTipDialog extends Dialog {

    public BindPhoneTipDialog(Context context) {
        super(context, R.style.BaselibDialog);
        setContentView(R.layout.dialog_bind_phone_tip);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> dismiss());
    }
}

/*
 * A dialog over a fixed layout whose message and confirm label are set through chained setters,
 * before or after show(). Cancel only dismisses, and confirm dismisses before calling any stored
 * listener.
 */
package com.welvenor.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvenor.baselibrary.R;

/**
 * A message with cancel and confirm. Confirm runs the listener and closes the dialog.
 */
public class ConfirmDialog extends Dialog {
    private final TextView tvContent;
    private final TextView tvConfirm;
    /**
     * May stay null; confirm then only closes the dialog.
     */
    private View.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.BaselibDialog);
        setContentView(R.layout.baselib_dialog_confirm);
        tvContent = findViewById(R.id.tv_dialog_content);
        tvConfirm = findViewById(R.id.tv_dialog_confirm);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            // Dismissing first lets the listener open another dialog or finish the screen without
            // this one still showing; the listener receives the confirm view.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
    }

    public ConfirmDialog setContentText(String text) {
        tvContent.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        tvConfirm.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }
}

// Stands in for AlertView (com.bigkoo:alertview): an iOS-style alert; here an AlertDialog.
package com.bigkoo.alertview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cancel button reports position -1; the destructive buttons, then the others, report 0..n-1.
 * Up to two such buttons sit beside cancel; more are shown as a list (the message is then left out).
 */
public class AlertView {

    public enum Style {
        Alert
    }

    public static final int CANCELPOSITION = -1;

    private final AlertDialog.Builder builder;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        final List<String> buttons = new ArrayList<>();
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        if (others != null) buttons.addAll(Arrays.asList(others));
        builder = new AlertDialog.Builder(context).setTitle(title);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int position = which == DialogInterface.BUTTON_NEGATIVE ? CANCELPOSITION
                        : which == DialogInterface.BUTTON_POSITIVE ? 0
                        : which == DialogInterface.BUTTON_NEUTRAL ? 1 : which;
                if (listener != null) listener.onItemClick(AlertView.this, position);
            }
        };
        if (cancel != null) builder.setNegativeButton(cancel, click);
        if (buttons.size() > 2) {
            builder.setItems(buttons.toArray(new String[0]), click);
        } else {
            builder.setMessage(msg);
            if (buttons.size() > 0) builder.setPositiveButton(buttons.get(0), click);
            if (buttons.size() > 1) builder.setNeutralButton(buttons.get(1), click);
        }
    }

    public void show() {
        builder.show();
    }
}

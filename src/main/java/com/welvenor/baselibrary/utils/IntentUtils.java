/*
 * Builds a dialer intent with the number filled in; NEW_TASK lets a non-Activity context start it.
 */
package com.welvenor.baselibrary.utils;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    public static Intent getDialIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}

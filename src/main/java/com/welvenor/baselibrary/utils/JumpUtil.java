/*
 * Builds and starts explicit intents for activities. The overlay family copies an optional Bundle
 * into the intent, startForResult sends the result back to the calling activity, and the preview
 * and scene-transition helpers add list extras or shared-element options. The varargs overlay
 * turns string pairs into a Bundle and then goes through the Bundle overload.
 */
package com.welvenor.baselibrary.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.welvenor.baselibrary.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's screens.
 */
public class JumpUtil {

    public static void overlay(Context context, Class<? extends Activity> target) {
        // The cast picks the Bundle overload; a bare null would be ambiguous with the String
        // varargs one.
        overlay(context, target, (Bundle) null);
    }

    public static void overlay(Context context, Class<? extends Activity> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** keyValues are key, value, key, value, ... all read back with getStringExtra. */
    public static void overlay(Context context, Class<? extends Activity> target, String... keyValues) {
        Bundle extras = new Bundle();
        // Only whole pairs are read: with key1, v1, key2 the loop stops after key1, so a trailing
        // key is dropped.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            extras.putString(keyValues[i], keyValues[i + 1]);
        }
        overlay(context, target, extras);
    }

    public static void startForResult(Activity activity, Class<? extends Activity> target, int requestCode, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result comes back to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /** Full-screen preview of urls, starting at position. */
    public static void overlayImagePreview(Activity activity, List<String> urls, int position) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        // The list is copied because this extra must be an ArrayList.
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(ImagePreviewActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @SafeVarargs
    public static void startSceneTransition(Activity activity, Class<? extends Activity> target, Bundle extras, Pair<View, String>... shared) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, shared).toBundle());
    }
}

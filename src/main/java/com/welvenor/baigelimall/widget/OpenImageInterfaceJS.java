package com.welvenor.baigelimall.widget;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.welvenor.baselibrary.utils.JumpUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's "App" object: opens the tapped image of the goods detail in the image preview.
 */
public class OpenImageInterfaceJS {
    private final Activity activity;

    public OpenImageInterfaceJS(Activity activity) {
        this.activity = activity;
    }

    /** urlsJson: a JSON array of the page's image URLs; position: the tapped one. */
    @JavascriptInterface
    public void openImage(String urlsJson, int position) {
        final List<String> urls = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(urlsJson);
            for (int i = 0; i < array.length(); i++) {
                urls.add(array.getString(i));
            }
        } catch (JSONException e) {
            return;
        }
        // Script calls arrive on the web view's bridge thread.
        activity.runOnUiThread(() -> JumpUtil.overlayImagePreview(activity, urls, position));
    }
}

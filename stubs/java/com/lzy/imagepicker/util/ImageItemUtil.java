// Stands in for ImagePicker's ImageItemUtil (com.lzy.widget:imagepicker): converts between path lists and ImageItem lists.
package com.lzy.imagepicker.util;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageItemUtil {

    public static ArrayList<ImageItem> String2ImageItem(List<String> paths) {
        ArrayList<ImageItem> items = new ArrayList<>();
        if (paths == null) return items;
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        return items;
    }

    public static List<String> ImageItem2String(List<ImageItem> items) {
        List<String> paths = new ArrayList<>();
        if (items == null) return paths;
        for (ImageItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }
}

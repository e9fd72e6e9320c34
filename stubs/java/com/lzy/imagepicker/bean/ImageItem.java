// Stands in for ImagePicker's ImageItem (com.lzy.widget:imagepicker): one picked image, by file path or URL.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}

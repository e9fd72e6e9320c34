// Stands in for ImagePicker (com.lzy.widget:imagepicker): the picker's settings and the result keys/codes its screens use.
package com.lzy.imagepicker;

/** The stand-in does not crop: the crop and output-size settings are accepted and ignored. */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean multiMode = true;
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
    }

    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }
}

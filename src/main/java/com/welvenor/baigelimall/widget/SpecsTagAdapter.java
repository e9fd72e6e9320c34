package com.welvenor.baigelimall.widget;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Adapter of the spec tags shown by SpecsTagFlowLayout.
 */
public abstract class SpecsTagAdapter<T> extends TagAdapter<T> {

    public SpecsTagAdapter(List<T> datas) {
        super(datas);
    }
}

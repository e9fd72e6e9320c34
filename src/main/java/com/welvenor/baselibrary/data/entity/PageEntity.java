package com.welvenor.baselibrary.data.entity;

import java.util.List;

/**
 * One page of a list response; list may be null. total_pages carries the total row count, which
 * the lists compare with the rows loaded so far.
 */
public class PageEntity<T> {

    private int total_pages;
    private List<T> list;

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}

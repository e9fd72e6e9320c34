/*
 * Search keywords answered by getSearchKeywords, split into the hot list and the history list,
 * both read-only. Each entry wraps a single keyword String.
 */
package com.welvenor.baigelimall.data.entity;

import java.util.List;

/**
 * back is the user's search history.
 */
public class SearchEntity {

    private List<KeywordEntity> hot;
    private List<KeywordEntity> back;

    public List<KeywordEntity> getHot() {
        return hot;
    }

    public List<KeywordEntity> getBack() {
        return back;
    }

    public static class KeywordEntity {

        private String keyword;

        /**
         * A public constructor, so client code can also build an entry from a plain keyword.
         */
        public KeywordEntity(String keyword) {
            this.keyword = keyword;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}

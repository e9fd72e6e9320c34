/*
 * Contract for a card pager: view and data lookup by position, plus the item count.
 */
package com.welvenor.baigelimall.widget.card;

import android.view.View;

import com.welvenor.baselibrary.data.entity.BaseEntity;

public interface CardAdapter {

  int MAX_ELEVATION_FACTOR = 8;

  View getCardViewAt(int position);

  BaseEntity getData(int position);
  int getCount();
}

// Stands in for ConvenientBanner's CBViewHolderCreator (com.bigkoo:convenientbanner 2.1.x): makes the holder of each page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    /** itemView is inflated from getLayoutId(). */
    Holder createHolder(View itemView);

    int getLayoutId();
}

/*
 * Stand-in for zhpan BannerViewPager 2.x's page holder (the library is not served by the registries
 * reached here): the layout of one page, and binding a page's data to it.
 */
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {

    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}

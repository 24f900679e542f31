/*
 * Stand-in for zhpan BannerViewPager 2.x's holder factory (the library is not served by the
 * registries reached here).
 */
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {

    VH createViewHolder();
}

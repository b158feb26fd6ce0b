// Stand-in for BannerViewPager (JitPack only, not on Maven Central): makes and binds the banner's pages.
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {

    /** Fills the page at position, of pageSize pages, with data. */
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** The layout each page is inflated from. */
    public abstract int getLayoutId(int viewType);
}

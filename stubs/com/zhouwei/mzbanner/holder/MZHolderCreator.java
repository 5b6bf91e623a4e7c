// Stand-in for MZBannerView's holder factory (the library is not served by any registry).
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}

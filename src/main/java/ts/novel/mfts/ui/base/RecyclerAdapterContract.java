/*
 * Declares the callbacks BaseAdapter calls for row clicks and for building and binding its
 * optional header row and footer rows.
 */
package ts.novel.mfts.ui.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表适配器的点击与尾部视图约定
 */
public interface RecyclerAdapterContract {

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    interface HeaderProvider {
        View createHeaderView(ViewGroup parent);

        void onBindHeader(View headerView);
    }

    interface FooterProvider {
        View onCreateFooterView(ViewGroup parent);

        void onBindFooterView(View footer);
    }
}

/*
 * Shows a book's introduction and a list of recommended books, reading the book from the fragment
 * arguments. onPrepare restores the BookDetailBean, initData builds the recommendation adapter,
 * initListener wires item taps and the expand toggle, and initView fills both views. initData must
 * run before initListener and initView, because both use the adapter it creates. The
 * recommendation list is handed to HeaderScrollHelper as this page's scrollable view.
 */
package ts.novel.mfts.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.widget.HeaderScrollHelper;

import ts.novel.mfts.R;
import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.bean.RecommendBookBean;
import ts.novel.mfts.ui.adapter.RecommendAdapter;
import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.base.BaseFragment;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;

public class BookDetailsFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.bookdetail_recom_rv) RecyclerView mRecomRv;
    @BindView(R.id.bookdetail_introduce) TextView mIntroduceTv;
    @BindView(R.id.bookdetail_introduce_iv) ImageView mIntroIv;
    private RecommendAdapter adapter;
    /**
     * Starts collapsed, and each tap on the introduction flips it.
     */
    private boolean expanded = false;
    private BookDetailBean book;


    /**
     * Stores the book under the "book" key that onPrepare reads back, so the two keys must stay
     * equal.
     */
    public static BookDetailsFragment newInstance(BookDetailBean bookDetailBean) {

        Bundle args = new Bundle();
        args.putParcelable("book", bookDetailBean);
        BookDetailsFragment fragment = new BookDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_details;
    }

    @Override
    protected void onPrepare(@Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        book = getArguments().getParcelable("book");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new RecommendAdapter();
        mRecomRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecomRv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // This local book shadows the field; it is the tapped recommendation, and its id
                // opens another detail screen.
                RecommendBookBean book = adapter.getItem(position);
                BookDetailActivity.start(getActivity(), book.getBookId(), false);
            }
        });

        // Tapping the introduction toggles between collapsed and expanded text
        mIntroduceTv.setOnClickListener(v -> {

                // Collapsed shows 4 lines and the show icon, while expanded shows 12 lines and the
                // hide icon; text past 12 lines stays cut off even when expanded.
                if (expanded){
                    mIntroduceTv.setMaxLines(4);
                    expanded = false;
                    mIntroIv.setBackgroundResource(R.drawable.ic_intro_show);
                }else {
                    mIntroduceTv.setMaxLines(12);
                    expanded = true;
                    mIntroIv.setBackgroundResource(R.drawable.ic_intro_hidden);
                }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Removes "&nbsp" entity text from the introduction. Any trailing ';' is left in place.
        // getIntro must not be null.
        String intro = book.getIntro().replaceAll("&nbsp", "");
        mIntroduceTv.setText(intro);
        // Replaces the adapter's items with the book's recommendations, using the adapter built in
        // initData.
        adapter.refreshItems(book.getRecommendBooks());
    }

    /**
     * Handed to HeaderScrollHelper as the scrolling content of this page.
     */
    @Override public View getScrollableView() {
        return mRecomRv;
    }
}

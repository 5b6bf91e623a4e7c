/*
 * Lists book files found on the device and reports changes in that list to the host. initData
 * builds the RecyclerView and adapter, initListener wires item clicks, and loadData runs a
 * MediaScanner pass that either shows the empty state or fills the adapter. The adapter and
 * fileActionListener are inherited, and the listener may be null, so it is checked before each
 * callback.
 */
package ts.novel.mfts.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import app.novel.reader.R;
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.ui.adapter.FileListAdapter;
import ts.novel.mfts.utils.media.MediaScanner;
import ts.novel.mfts.widget.itemdecoration.BookItemDecoration;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class LocalBookFragment extends BaseFileFragment {

    @BindView(R.id.refresh_layout)
    MyRefreshLayout mRlRefresh;
    @BindView(R.id.local_book_rv_content)
    RecyclerView mRvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_book;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupRecyclerView();
    }

    /**
     * Creates the adapter before initListener runs, so the listener can be attached to a non-null
     * adapter.
     */
    private void setupRecyclerView() {
        adapter = new FileListAdapter();
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContent.addItemDecoration(new BookItemDecoration(getContext()));
        mRvContent.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A click removes the row only when ChapterCache has no entry for that file's absolute
        // path; a cached file stays in the list and nothing happens.
        adapter.setOnItemClickListener((view, position) -> {
            String path = adapter.getFile(position).getAbsolutePath();
            if (ChapterCache.getInstance().get(path) == null) {
                // The listener is told before removeItem, so getItem(position) still returns the
                // file being dropped.
                if (fileActionListener != null)
                    fileActionListener.onFileRemoved(adapter.getItem(position));
                adapter.removeItem(position);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // 扫描本地文件
        MediaScanner.scan(getActivity(), data -> {
            // An empty scan leaves earlier adapter data untouched and does not call
            // onFileListLoaded.
            if (data.isEmpty()) {
                mRlRefresh.showEmpty();
            } else {
                adapter.setData(data);
                mRlRefresh.showContent();
                if (fileActionListener != null) fileActionListener.onFileListLoaded();
            }
        });
    }
}

/*
 * Lists download records and lets the user open a book or delete its download. Records are
 * reloaded through the presenter on every onResume and on pull-to-refresh, and showRecords fills
 * the adapter, stops the swipe spinner and toggles an empty-state view. A confirmed long press
 * removes the record from ReadHistoryManager, reloads the list, and then deletes the book's files
 * under its download path. Tapping the empty-state view posts a SwitchPageEvent of type 1 on
 * RxBus2.
 */
package ts.novel.mfts.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.List;

import app.novel.reader.RxBus2;
import ts.novel.mfts.R;
import ts.novel.mfts.event.SwitchPageEvent;
import ts.novel.mfts.presenter.DownloadPagePresenter;
import ts.novel.mfts.presenter.contract.DownloadPageContract;
import ts.novel.mfts.model.bean.DownloadRecordBean;
import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.ui.adapter.DownloadAdapter;
import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.ItemLongClickContract;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;
import ts.novel.mfts.utils.FileUtils;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

public class DownloadPageFragment extends BaseMVPFragment implements DownloadPageContract.View {

    @BindView(R.id.download_rv)
    ScrollRefreshRecyclerView mDownloadRv;
    /**
     * Empty-state view, visible only when there are no records.
     */
    @BindView(R.id.download_nodata_ll)
    LinearLayout mAdRecord;

    private DownloadAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_download;
    }

    protected DownloadPageContract.Presenter createPresenter() {
        return new DownloadPagePresenter();
    }

    /**
     * No load is started here; onResume sends it each time the page becomes active.
     */
    @Override
    protected void initView() {
        super.initView();
        mAdapter = new DownloadAdapter();
        mDownloadRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mDownloadRv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mDownloadRv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DownloadPageContract.Presenter) presenter).loadDownloads();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                BookDetailActivity.start(getActivity(),
                        mAdapter.getItem(pos).getBookId(), false);
            }
        });

        mAdapter.setOnItemLongClickListener(new ItemLongClickContract.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int pos) {
                // The record is taken from the adapter at press time and held by the dialog, so
                // the delete targets that book.
                showDeleteDialog(mAdapter.getItem(pos));
                return false;
            }
        });

        mAdRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchPageEvent event = new SwitchPageEvent();
                event.setType(1);
                RxBus2.getInstance().post(event);
            }
        });
    }

    @Override
    public void onResume() {
        // Reloading on resume picks up download records that changed while another screen was in
        // front.
        super.onResume();
        ((DownloadPageContract.Presenter) presenter).loadDownloads();
    }

    /**
     * The loading hooks stay empty; the swipe spinner is the only indicator, and showRecords stops
     * it.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showRecords(List<DownloadRecordBean> records) {
        mAdapter.setData(records);
        mDownloadRv.setRefreshing(false);
        // records must not be null; zero entries show the empty-state view, and any other count
        // hides it.
        if (records.size() == 0) {
            mAdRecord.setVisibility(View.VISIBLE);
        } else {
            mAdRecord.setVisibility(View.GONE);
        }
    }

    private void showDeleteDialog(final DownloadRecordBean record) {
        new AlertDialog.Builder(getContext())
                .setTitle(record.getTitle())
                .setMessage("是否删除此条下载记录？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record is removed first, so the reload no longer lists the book.
                        ReadHistoryManager.getInstance()
                                .removeDownload(record.getBookId());
                        ((DownloadPageContract.Presenter) presenter).loadDownloads();
                        // The files are deleted after the reload is requested, at the path
                        // FileUtils derives from the book id.
                        FileUtils.deleteFile(FileUtils.getDownloadPath(record.getBookId()));
                    }
                })
                .setNegativeButton("否", null)
                .show();
    }
}

/*
 * Shows the reading history as a refreshable list and keeps it in step with the stored records.
 * The presenter's loadHistory runs on resume, on pull-to-refresh and after each delete. Every
 * result comes back through showHistory, which replaces the adapter data, ends the refresh spinner
 * and shows the empty-state layout when the list is empty. Tapping an entry opens its book's
 * detail page, and a long press asks before deleting the record through ReadHistoryManager.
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
import ts.novel.mfts.event.RecordEvent;
import ts.novel.mfts.presenter.HistoryPresenter;
import ts.novel.mfts.presenter.contract.HistoryContract;
import ts.novel.mfts.model.bean.HistoryRecordBean;
import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.ui.adapter.HistoryAdapter;
import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;
import ts.novel.mfts.ui.base.ItemListeners;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

public class HistoryFragment extends BaseMVPFragment implements HistoryContract.View {
    @BindView(R.id.history_rv)
    ScrollRefreshRecyclerView mHistoryRv;
    @BindView(R.id.history_nodata_ll)
    LinearLayout mAddRecord;

    private HistoryAdapter adapter;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_history;
    }

    /**
     * Overriding this changes the presenter that createPresenter hands back. The casts to
     * HistoryContract.Presenter elsewhere rely on the returned object implementing that contract.
     */
    protected HistoryContract.Presenter newPresenter() {
        return new HistoryPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new HistoryAdapter();

        mHistoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mHistoryRv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mHistoryRv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HistoryContract.Presenter) presenter).loadHistory();
            }
        });

        adapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data, which is the list last passed
                // to showHistory.
                BookDetailActivity.start(getActivity(), adapter.getItem(position).getBookId(), false);
            }
        });

        adapter.setOnItemLongClickListener(new ItemListeners.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                showDeleteDialog(adapter.getItem(position));
                return false;
            }
        });

        mAddRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordEvent event = new RecordEvent();
                // Posts a RecordEvent of type 1 on the app-wide RxBus2 for whatever subscribes to
                // it; nothing in this fragment reacts to it.
                event.setType(1);
                RxBus2.getInstance().post(event);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HistoryContract.Presenter) presenter).loadHistory();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showHistory(List<HistoryRecordBean> list) {
        adapter.setData(list);
        // Stops the pull-to-refresh indicator; this also runs when the load came from onResume
        // rather than a swipe.
        mHistoryRv.setRefreshing(false);

        if(list.size() == 0){
            mAddRecord.setVisibility(View.VISIBLE);
        }else{
            mAddRecord.setVisibility(View.GONE);
        }
    }

    /**
     * record is final because the dialog's button listener reads it after this method has
     * returned.
     */
    private void showDeleteDialog(final HistoryRecordBean record) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(record.getBookName())
                .setMessage("是否删除此条历史记录？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by book id, then reloads so the list and the empty-state view
                        // reflect the removal. The negative button has no listener, so choosing it
                        // only closes the dialog.
                        ReadHistoryManager.getInstance().deleteRecord(record.getBookId());
                        ((HistoryContract.Presenter) presenter).loadHistory();
                    }
                })
                .setNegativeButton("否",null)
                .show();
    }
}

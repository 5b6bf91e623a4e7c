/*
 * Lists the user's collected books and lets the user open or remove them. The list is reloaded
 * through the presenter on every onResume and on pull-to-refresh, and showCollects fills the
 * adapter and toggles an empty-state view. A confirmed long press removes the book from
 * ReadHistoryManager and reloads; tapping the empty-state view posts a SwitchPageEvent of type 1
 * on RxBus2.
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
import ts.novel.mfts.presenter.contract.CollectContract;
import ts.novel.mfts.presenter.CollectPresenter;
import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.model.bean.CollectRecordBean;
import ts.novel.mfts.ui.adapter.CollectAdapter;
import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.ItemLongClickContract;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

public class CollectFragment extends BaseMVPFragment implements CollectContract.View {

    @BindView(R.id.collect_rv)
    ScrollRefreshRecyclerView mCollectRv;
    /**
     * Empty-state view, shown only when the list is empty; tapping it posts the page-switch event.
     */
    @BindView(R.id.collect_nodata_ll)
    LinearLayout mAddRecord;

    private CollectAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_collect;
    }

    protected CollectContract.Presenter createPresenter() {
        return new CollectPresenter();
    }

    /**
     * No load is started here; onResume sends the first one.
     */
    @Override
    protected void initView() {
        super.initView();
        mAdapter = new CollectAdapter();
        mCollectRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mCollectRv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCollectRv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CollectContract.Presenter) presenter).loadCollects();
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
                // The record is captured now, so the dialog acts on that book even if the list is
                // reloaded while it is open.
                showCancelDialog(mAdapter.getItem(pos));
                return false;
            }
        });

        mAddRecord.setOnClickListener(new View.OnClickListener() {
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
        // Loading here rather than in initView refreshes the list each time the fragment comes
        // back to the front, for example after returning from BookDetailActivity.
        super.onResume();
        ((CollectContract.Presenter) presenter).loadCollects();
    }

    /**
     * Both loading hooks are empty; the only indicator is the swipe spinner, which showCollects
     * stops.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showCollects(List<CollectRecordBean> collects) {
        mAdapter.setData(collects);
        mCollectRv.setRefreshing(false);
        // collects must not be null; with zero items the empty-state view appears, and with one or
        // more it is gone.
        if (collects.size() == 0) {
            mAddRecord.setVisibility(View.VISIBLE);
        } else {
            mAddRecord.setVisibility(View.GONE);
        }
    }

    /**
     * The collect is removed from ReadHistoryManager before loadCollects runs, so the reload no
     * longer contains it; the negative button has no listener and only closes the dialog.
     */
    private void showCancelDialog(final CollectRecordBean record) {
        new AlertDialog.Builder(getContext())
                .setTitle(record.getTitle())
                .setMessage("是否取消收藏？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReadHistoryManager.getInstance()
                                .removeCollect(record.getBookId());
                        ((CollectContract.Presenter) presenter).loadCollects();
                    }
                })
                .setNegativeButton("否", null)
                .show();
    }
}

/*
 * Shows book lists filtered by the gender from the launching intent and by a single tag. The
 * screen has a horizontal row of tag groups, a horizontal row of the chosen group's tags, and a
 * vertical list of book lists. Loading and pull-to-reload ask the presenter for the tag groups and
 * the book lists together, and the presenter answers through showLikeTags, showBookLists or
 * showError. Picking a group only refills the tag row. Picking a tag stores it and reloads the
 * lists, and tapping a list opens BookLikeSubActivity with that list's id.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookListBean;
import ts.novel.mfts.model.bean.LikeTagBean;
import ts.novel.mfts.presenter.LikeTagPresenter;
import ts.novel.mfts.presenter.contract.LikeTagContract;
import ts.novel.mfts.ui.adapter.BaseViewHolder;
import ts.novel.mfts.ui.adapter.ItemHolder;
import ts.novel.mfts.ui.adapter.holder.BookListCell;
import ts.novel.mfts.ui.adapter.holder.LikeTagCell;
import ts.novel.mfts.ui.adapter.holder.StringTagCell;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

/**
 * 书单：按标签分组挑选标签，列出该性别的书单，点开看书单详情
 */
public class BookLikeListActivity extends BaseMVPActivity<LikeTagContract.LikeTagPresenterApi>
        implements LikeTagContract.LikeTagView {
    private static final String EXTRA_GENDER = "extra_gender";

    private MyRefreshLayout refreshLayout;
    private TagAdapter<LikeTagBean> groupAdapter;
    private TagAdapter<String> tagAdapter;
    private BaseAdapter<BookListBean> listAdapter;
    private String gender;
    /**
     * Empty until a tag is tapped, so the first load and every reload before that send an empty
     * tag to the presenter.
     */
    private String tag = "";

    /**
     * initView reads the gender back from EXTRA_GENDER. If the extra is missing, gender stays null
     * and is passed on as null.
     */
    public static void start(Context context, String gender) {
        context.startActivity(new Intent(context, BookLikeListActivity.class).putExtra(EXTRA_GENDER, gender));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booklike_list;
    }

    @Override
    protected LikeTagContract.LikeTagPresenterApi createPresenter() {
        return new LikeTagPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        gender = getIntent().getStringExtra(EXTRA_GENDER);
        refreshLayout = findViewById(R.id.booklike_refresh);
        // Each row gets a cell factory and a callback that restyles the cell at the selected
        // position. The cast in the callback holds because the factory builds that same cell type.
        groupAdapter = new TagAdapter<>(LikeTagCell::new, cell -> ((LikeTagCell) cell).setSelectedStyle());
        tagAdapter = new TagAdapter<>(StringTagCell::new, cell -> ((StringTagCell) cell).setSelectedStyle());
        listAdapter = new BaseAdapter<BookListBean>() {
            @Override
            protected ItemHolder<BookListBean> createItemDelegate(int viewType) {
                return new BookListCell();
            }
        };
        setList(R.id.booklike_tag_groups, groupAdapter, LinearLayoutManager.HORIZONTAL);
        setList(R.id.booklike_tags, tagAdapter, LinearLayoutManager.HORIZONTAL);
        setList(R.id.booklike_content, listAdapter, LinearLayoutManager.VERTICAL);
    }

    private void setList(int id, BaseAdapter<?> adapter, int orientation) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.booklike_left).setOnClickListener(v -> finish());
        // Clears the tag selection with -1, a position no cell has, before swapping in the group's
        // tags. The stored tag and the shown book lists stay as they were until a tag is tapped.
        groupAdapter.setOnItemClickListener((view, position) -> {
            groupAdapter.select(position);
            tagAdapter.select(-1);
            tagAdapter.refreshItems(groupAdapter.getItem(position).getTags());
        });
        // The only place the tag changes, so it is also the only tap that reloads the book lists.
        tagAdapter.setOnItemClickListener((view, position) -> {
            tagAdapter.select(position);
            tag = tagAdapter.getItem(position);
            loadBookLists();
        });
        listAdapter.setOnItemClickListener((view, position) ->
                BookLikeSubActivity.startActivity(this, listAdapter.getItem(position).get_id()));
        // showLikeTags then reselects the first group and shows its tags, while the lists are
        // still filtered by the stored tag.
        refreshLayout.setOnReloadingListener(() -> {
            presenter.loadLikeTags(gender, null, 0, null, null);
            loadBookLists();
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // showBookLists ends the loading state with showFinish and showError replaces it.
        // showLikeTags does not touch it.
        refreshLayout.showLoading();
        presenter.loadLikeTags(gender, null, 0, null, null);
        loadBookLists();
    }

    private void loadBookLists() {
        // The only arguments that vary are the current tag and gender; the other three are fixed
        // here.
        presenter.loadBookLists("all", "collectorCount", 20, tag, gender);
    }

    @Override
    public void showLikeTags(List<LikeTagBean> tags) {
        // On an empty result the group row empties, but the tag row keeps whatever tags it showed
        // before.
        groupAdapter.refreshItems(tags);
        if (!tags.isEmpty()) {
            groupAdapter.select(0);
            tagAdapter.refreshItems(tags.get(0).getTags());
        }
    }

    @Override
    public void showBookLists(List<BookListBean> bookLists) {
        // Hands the adapter its own copy, so the adapter's list is separate from the list the
        // presenter passed in.
        listAdapter.refreshItems(new ArrayList<>(bookLists));
        refreshLayout.showFinish();
    }

    @Override
    public void showError() {
        refreshLayout.showError();
    }

    /**
     * 一行标签，选中的那个以选中样式显示
     */
    private static class TagAdapter<T> extends BaseAdapter<T> {
        private final Supplier<ItemHolder<T>> cells;
        private final Consumer<ItemHolder<T>> selectedStyle;
        /**
         * -1 matches no position, so no cell gets the selected style.
         */
        private int selected = -1;

        TagAdapter(Supplier<ItemHolder<T>> cells, Consumer<ItemHolder<T>> selectedStyle) {
            this.cells = cells;
            this.selectedStyle = selectedStyle;
        }

        @Override
        protected ItemHolder<T> createItemDelegate(int viewType) {
            return cells.get();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Runs after the normal bind so the selected style is applied on top of it.
            super.onBindViewHolder(holder, position);
            if (position == selected) {
                // The cast expects every holder the base adapter creates to be a BaseViewHolder
                // that exposes the item cell.
                selectedStyle.accept(((BaseViewHolder<T>) holder).itemHolder);
            }
        }

        /**
         * Rebinds every row, because both the previously selected cell and the new one have to be
         * redrawn.
         */
        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }
    }
}

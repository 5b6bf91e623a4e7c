/*
 * Lets the user select books from the shelf collection and delete them. initData loads the
 * collection from BookRepository into a list adapter. initListener ties item taps and the
 * select-all label to each item's check flag and to the checkedCount and allChecked fields, and
 * the label text and delete button color follow those fields. Deleting asks for confirmation, then
 * removes each checked book's file, its repository records and its row. Leaving through the finish
 * label or the back key clears every check flag first.
 */
package ts.novel.mfts.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.novel.reader.R;
import ts.novel.mfts.model.local.BookRepository;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.ui.adapter.ManageBookAdapter;
import ts.novel.mfts.ui.base.BaseActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class ManageBookActivity extends BaseActivity {

    @BindView(R.id.manager_delect_btn)
    LinearLayout delectLl;
    @BindView(R.id.manager_delect_tv)
    TextView delectTv;
    @BindView(R.id.manager_checked_size)
    TextView selectAll;
    @BindView(R.id.manager_finish_tv)
    TextView finiishTv;
    @BindView(R.id.manager_content_list)
    RecyclerView contentList;
    @BindView(R.id.manager_refresh)
    MyRefreshLayout refreshLayout;

    private ManageBookAdapter adapter;
    /**
     * Collection as returned by the repository; it is handed to the adapter once and not read
     * again in this class.
     */
    private List<CollBookBean> books;
    /**
     * Number of items whose check flag is set. Item taps change it by one, select-all sets it to 0
     * or to the item count, and a confirmed delete resets it to 0.
     */
    private int checkedCount = 0;
    /**
     * Chooses the branch of the select-all toggle: true means the next tap unchecks everything. It
     * is set when a tap brings checkedCount up to the item count and cleared by any uncheck.
     */
    private boolean allChecked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_managebook;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new ManageBookAdapter();
        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setAdapter(adapter);

        books = BookRepository.getInstance().getCollBooks();

        // With an empty collection the layout shows its empty state and the adapter is not filled.
        if (books.size() > 0) {
            refreshLayout.showFinish();
            adapter.refreshItems(books);
        } else {
            refreshLayout.showEmpty();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the tapped book's own flag. Unchecking one book also ends the
                // all-checked state, so the next select-all tap checks every book again.
                if(adapter.getItems().get(position).isCheck()) {
                    adapter.getItems().get(position).setCheck(false);
                    checkedCount--;
                    allChecked = false;
                    delectTv.setTextColor(getResources().getColor(R.color.bookshelf_manager_delect_unselect));
                } else {
                    adapter.getItems().get(position).setCheck(true);
                    checkedCount++;
                    delectTv.setTextColor(getResources().getColor(R.color.bookshelf_manager_delect_select));
                }
                if (checkedCount > 0) {
                    // Example with three books: tapping each one once takes checkedCount to 1, 2,
                    // then 3, and the third tap sets allChecked, so select-all then clears them
                    // all.
                    if (checkedCount == adapter.getItemSize()) {
                        allChecked = true ;
                    }
                    selectAll.setText("全选（" + checkedCount + ")");
                    selectAll.setTextColor(getResources().getColor(R.color.bookshelf_manager_check_all_unselect));
                } else {
                    selectAll.setText("全选（0)");
                    selectAll.setTextColor(getResources().getColor(R.color.bookshelf_manager_check_all_unselect));
                    delectTv.setTextColor(getResources().getColor(R.color.bookshelf_manager_delect_unselect));
                }
                // Full refresh so the tapped row redraws its check mark.
                adapter.notifyDataSetChanged();
            }
        });

        selectAll.setOnClickListener(v -> {
            if (adapter.getItemSize() > 0) {
                if (allChecked) {
                    allChecked = false;
                    for (int i = 0; i < adapter.getItemSize(); i++) {
                        adapter.getItem(i).setCheck(false);
                        checkedCount--;
                    }
                    // After unchecking every item the count is set to 0 directly, so the label
                    // shows 0 whatever the loop left.
                    checkedCount = 0;
                    selectAll.setText("全选（" + checkedCount + ")");
                    selectAll.setTextColor(getResources().getColor(R.color.bookshelf_manager_check_all_unselect));
                } else {
                    // Counting up from zero while checking each item leaves checkedCount equal to
                    // the item count, e.g. 5 for five books, and the label switches to the cancel
                    // wording.
                    checkedCount = 0;
                    allChecked = true;
                    for (int i = 0; i < adapter.getItemSize(); i++) {
                        adapter.getItem(i).setCheck(true);
                        checkedCount++;
                    }
                    delectTv.setTextColor(getResources().getColor(R.color.bookshelf_manager_delect_select));
                    selectAll.setText("取消全选（" + checkedCount + ")");
                    selectAll.setTextColor(getResources().getColor(R.color.bookshelf_manager_delect_unselect));
                }
                adapter.notifyDataSetChanged();
            } else {
                // With no items, only the delete label color is reset.
                delectTv.setTextColor(getResources().getColor(R.color.bookshelf_manager_delect_unselect));
            }
        });

        finiishTv.setOnClickListener(v -> {
            checkedCount = 0;
            allChecked = false;
            selectAll.setText("全选（" + checkedCount + ")");
            // Flags are cleared on the item objects before closing so that no book stays marked.
            for (int i = 0; i < adapter.getItemSize(); i++) {
                adapter.getItem(i).setCheck(false);
            }
            finish();
        });
        delectLl.setOnClickListener(v -> {
            // The selection is rebuilt from the item flags, not from checkedCount, so the list
            // passed to deleteBooks matches exactly the rows that are marked.
            List<CollBookBean> checkBooks = new ArrayList<>();
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItem(i).isCheck() == true) {
                    checkBooks.add(adapter.getItem(i));
                }
            }
            if (checkBooks.size() > 0) {
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("删除书籍")
                        .setMessage("确定删除")
                        .setPositiveButton("确定", (dialog1, which) -> {

                            // When every book is selected the screen is closed; finish() only
                            // schedules that, so the deletion and resets below still run.
                            if (checkedCount == adapter.getItemSize()) {
                                finish();
                            }

                            deleteBooks(checkBooks);
                            checkedCount = 0;
                            selectAll.setText("全选（" + checkedCount + ")");
                            selectAll.setTextColor(getResources().getColor(R.color.bookshelf_manager_check_all_unselect));
                            delectTv.setTextColor(getResources().getColor(R.color.bookshelf_manager_delect_unselect));
                            dialog1.dismiss();
                        }).setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss())
                        .create();
                dialog.show();
                // Buttons are looked up after show() because an AlertDialog creates them when
                // shown; before that getButton returns null.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            }
        });
    }
    /**
     * For each book, deletes the file at the path held in its id if one exists, removes its
     * collection record and the records keyed by that id from the repository, then drops its row
     * from the adapter. The parameter hides the books field.
     */
    private void deleteBooks(List<CollBookBean> books) {
        if (books.size() > 0) {
            for (int i = 0; i < books.size(); i++) {
                // The book id is used as a file path here; an id that names no existing file only
                // skips the file step.
                File file = new File(books.get(i).get_id());
                if (file.exists()) {
                    file.delete();
                }
                BookRepository.getInstance().deleteCollBook(books.get(i));
                BookRepository.getInstance().deleteByBookId(books.get(i).get_id());
                adapter.removeItem(books.get(i));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same reset as the finish label, then the default back handling closes the screen.
        checkedCount = 0;
        allChecked = false;
        selectAll.setText("全选（" + checkedCount + ")");
        for (int i = 0; i < adapter.getItemSize(); i++) {
            adapter.getItem(i).setCheck(false);
        }
        super.onBackPressed();
    }
}

/*
 * Hosts LocalBookFragment and adds the file it reports to the shelf as a local book. The callback
 * that does this is onFileRemoved; the other listener callbacks are empty.
 */
package ts.novel.mfts.ui.activity;

import java.io.File;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.ui.base.BaseActivity;
import ts.novel.mfts.ui.fragment.BaseFileFragment;
import ts.novel.mfts.ui.fragment.LocalBookFragment;
import ts.novel.mfts.utils.DateFormatter;
import ts.novel.mfts.utils.ToastUtils;

/**
 * 本地导入：列出存储卡上的 txt 书，点一本就把它加入书架（书的 id 与封面都是文件路径）
 */
public class FileSystemActivity extends BaseActivity implements BaseFileFragment.FileActionListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_system;
    }

    @Override
    protected void initView() {
        super.initView();
        LocalBookFragment fragment = new LocalBookFragment();
        // The fragment reports files back through this activity's FileActionListener methods.
        fragment.setFileActionListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.file_system_content, fragment).commit();
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.file_system_left).setOnClickListener(v -> finish());
    }

    @Override
    public void onFileRemoved(File file) {
        CollBookBean book = new CollBookBean();
        // The absolute path serves as both the id and the cover. ReadActivity later opens the file
        // through this id.
        book.set_id(file.getAbsolutePath());
        book.setCover(file.getAbsolutePath());
        // Strips a trailing .txt in any letter case, so "Story.TXT" becomes "Story". Other
        // extensions are left in the title.
        book.setTitle(file.getName().replaceAll("(?i)\\.txt$", ""));
        book.setLastChapter("");
        book.setLocal(true);
        // Uses the same timestamp format ReadActivity writes when a shelved book is opened.
        book.setLastRead(DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
        ChapterCache.getInstance().saveCollBook(book);
        ToastUtils.show(getString(R.string.file_imported, book.getTitle()));
    }

    @Override
    public void onFileListLoaded() {
    }

    @Override
    public void onFileSelectionChanged() {
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
    }
}

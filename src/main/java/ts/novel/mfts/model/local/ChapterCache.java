/*
 * Stores the novel bookshelf in a SQLite database and chapter text as UTF-8 files under the app's
 * private files directory. One shared instance, made lazily from the application context, serves
 * both. The coll_book table holds shelf books keyed by book id, read_record holds one chapter and
 * page position per book, and each chapter lives at book_cache/<bookId>/<key>.txt. Search history
 * is not kept here; those calls pass through to ReadHistoryManager. Removing a book takes two
 * calls, deleteCollBook for the shelf row and deleteBookChapters for the files and reading
 * position, because neither touches the other's data.
 */
package ts.novel.mfts.model.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.novel.reader.App;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.model.bean.SearchRecordBean;
import ts.novel.mfts.utils.FileUtils;

/**
 * 小说的书架与章节存储：书架上的书、阅读进度与搜索历史保存在数据库中，章节正文保存为文件
 */
public class ChapterCache extends SQLiteOpenHelper {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ChapterCache instance;
    /**
     * Root of the chapter files; the directory itself is created by saveChapter's mkdirs, not
     * here.
     */
    private final File chapterDir;

    protected ChapterCache(Context context) {
        // Version 1 of a database named bookshelf.db; onCreate runs only when the file does not
        // exist yet.
        super(context, "bookshelf.db", null, 1);
        chapterDir = new File(context.getFilesDir(), "book_cache");
    }

    public static ChapterCache getInstance() {
        // The first check skips the lock once the instance is set. The second check, inside the
        // lock, stops two threads that both saw null from building two helpers.
        if (instance == null) {
            synchronized (ChapterCache.class) {
                if (instance == null) {
                    instance = new ChapterCache(App.getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Booleans are stored as INTEGER 0 or 1, and last_read is TEXT, so getCollBooks sorts it
        // in text order.
        db.execSQL("CREATE TABLE coll_book (_id TEXT PRIMARY KEY, title TEXT, author TEXT, short_intro TEXT,"
                + " cover TEXT, last_chapter TEXT, last_read TEXT, chapters_count INTEGER, is_update INTEGER,"
                + " is_local INTEGER, is_top INTEGER)");
        // book_id is the primary key, so each book has at most one saved position.
        db.execSQL("CREATE TABLE read_record (book_id TEXT PRIMARY KEY, chapter INTEGER, page INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes every column from the bean; a null field in the bean is stored as NULL.
     */
    public void saveCollBook(CollBookBean book) {
        ContentValues values = new ContentValues();
        values.put("_id", book.get_id());
        values.put("title", book.getTitle());
        values.put("author", book.getAuthor());
        values.put("short_intro", book.getShortIntro());
        values.put("cover", book.getCover());
        values.put("last_chapter", book.getLastChapter());
        values.put("last_read", book.getLastRead());
        values.put("chapters_count", book.getChaptersCount());
        values.put("is_update", book.isUpdate() ? 1 : 0);
        values.put("is_local", book.isLocal() ? 1 : 0);
        values.put("is_top", book.getIsTop() ? 1 : 0);
        // Updated in place: a book keeps its row, and its place among books read in the same second
        if (getWritableDatabase().update("coll_book", values, "_id = ?", new String[]{book.get_id()}) == 0) {
            getWritableDatabase().insert("coll_book", null, values);
        }
    }

    /**
     * Alias of saveCollBook.
     */
    public void saveBook(CollBookBean book) {
        saveCollBook(book);
    }

    /**
     * 刷新书架后保存：新取到的书籍信息不带置顶，置顶沿用书架上的
     */
    public void saveCollBooks(List<CollBookBean> books) {
        // Looks up each book before saving it, so this runs one query per book.
        for (CollBookBean book : books) {
            CollBookBean saved = getCollBook(book.get_id());
            // && binds before ||, so the book stays on top if either the new data or the saved row
            // marks it. For example, new false and saved true gives true; with no saved row the
            // new value is kept.
            book.setIsTop(book.getIsTop() || saved != null && saved.getIsTop());
            saveCollBook(book);
        }
    }

    /**
     * 书架上的书：置顶的在前，其余按最后阅读的时间，最近的在前
     */
    public List<CollBookBean> getCollBooks() {
        List<CollBookBean> books = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("coll_book", null, null, null, null, null,
                "is_top DESC, last_read DESC, rowid DESC")) {
            while (cursor.moveToNext()) {
                books.add(toBook(cursor));
            }
        }
        return books;
    }

    /**
     * Returns null when no row has this id.
     */
    public CollBookBean getCollBook(String bookId) {
        try (Cursor cursor = getReadableDatabase().query("coll_book", null, "_id = ?", new String[]{bookId},
                null, null, null)) {
            return cursor.moveToFirst() ? toBook(cursor) : null;
        }
    }

    /**
     * Alias of getCollBook.
     */
    public CollBookBean get(String bookId) {
        return getCollBook(bookId);
    }

    /**
     * Removes only the shelf row; the chapter files and read_record stay until deleteBookChapters
     * runs.
     */
    public void deleteCollBook(CollBookBean book) {
        getWritableDatabase().delete("coll_book", "_id = ?", new String[]{book.get_id()});
    }

    /**
     * 删除一本书缓存的章节与阅读进度
     */
    public void deleteBookChapters(String bookId) {
        // Deletes the book's whole directory, found through the same '/' to '_' mapping that
        // saving uses.
        FileUtils.deleteFile(bookDir(bookId).getAbsolutePath());
        getWritableDatabase().delete("read_record", "book_id = ?", new String[]{bookId});
    }

    /**
     * Alias of deleteBookChapters.
     */
    public void deleteByBookId(String bookId) {
        deleteBookChapters(bookId);
    }

    /**
     * Reads columns by name, so their order in the table does not matter. Any value other than 1
     * in a flag column reads as false.
     */
    private CollBookBean toBook(Cursor cursor) {
        CollBookBean book = new CollBookBean();
        book.set_id(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        book.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        book.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow("author")));
        book.setShortIntro(cursor.getString(cursor.getColumnIndexOrThrow("short_intro")));
        book.setCover(cursor.getString(cursor.getColumnIndexOrThrow("cover")));
        book.setLastChapter(cursor.getString(cursor.getColumnIndexOrThrow("last_chapter")));
        book.setLastRead(cursor.getString(cursor.getColumnIndexOrThrow("last_read")));
        book.setChaptersCount(cursor.getInt(cursor.getColumnIndexOrThrow("chapters_count")));
        book.setUpdate(cursor.getInt(cursor.getColumnIndexOrThrow("is_update")) == 1);
        book.setLocal(cursor.getInt(cursor.getColumnIndexOrThrow("is_local")) == 1);
        book.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow("is_top")) == 1);
        return book;
    }

    /**
     * 阅读进度：章节序号与该章的页序号
     */
    public void saveReadRecord(String bookId, int chapter, int page) {
        ContentValues values = new ContentValues();
        values.put("book_id", bookId);
        values.put("chapter", chapter);
        values.put("page", page);
        // CONFLICT_REPLACE on the book_id key overwrites an existing position instead of failing.
        getWritableDatabase().insertWithOnConflict("read_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * @return {章节, 页}，没有读过时为 {0, 0}
     */
    public int[] getReadRecord(String bookId) {
        try (Cursor cursor = getReadableDatabase().query("read_record", null, "book_id = ?", new String[]{bookId},
                null, null, null)) {
            // A book with no saved row starts at chapter 0, page 0.
            return cursor.moveToFirst() ? new int[]{cursor.getInt(cursor.getColumnIndexOrThrow("chapter")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("page"))} : new int[]{0, 0};
        }
    }

    /**
     * 搜索历史与有声书的是同一份，存在 ReadHistoryManager 里
     */
    public void addSearchRecord(SearchRecordBean record) {
        // Delegates so that the novel and audiobook screens share one search history table.
        ReadHistoryManager.getInstance().addSearchRecord(record);
    }

    public List<SearchRecordBean> getSearchHistory() {
        return ReadHistoryManager.getInstance().getSearchHistory();
    }

    public void clearSearchHistory() {
        ReadHistoryManager.getInstance().clearSearchHistory();
    }

    private File bookDir(String bookId) {
        // Each '/' becomes '_', so an id like "a/b" maps to one directory, "a_b", instead of a
        // nested path.
        return new File(chapterDir, bookId.replace('/', '_'));
    }

    private File chapterFile(String bookId, String key) {
        // The key gets the same '/' replacement plus a ".txt" suffix; for example, key "3/7"
        // becomes "3_7.txt".
        return new File(bookDir(bookId), key.replace('/', '_') + ".txt");
    }

    public void saveChapter(String bookId, String key, String content) {
        File file = chapterFile(bookId, key);
        // Creates book_cache and the book's directory if they are missing, since FileOutputStream
        // cannot create them.
        file.getParentFile().mkdirs();
        // Overwrites any earlier copy of this chapter.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Write errors are only printed and are not passed back to the caller.
            e.printStackTrace();
        }
    }

    /**
     * @return 缓存的章节正文，没有缓存时为 null
     */
    public String getChapter(String bookId, String key) {
        File file = chapterFile(bookId, key);
        // A missing file means the chapter was never cached.
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized to the whole file, so the entire chapter is held in memory at
            // once.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than requested, so the loop keeps reading at the current
            // offset until the buffer is full.
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            return new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error returns null, the same result as an uncached chapter.
            return null;
        }
    }

    public boolean isChapterCached(String bookId, String key) {
        // Checks only that the file exists, not what it contains.
        return chapterFile(bookId, key).exists();
    }
}

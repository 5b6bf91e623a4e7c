/*
 * Keeps the app's local records in one SQLite database, read_history.db: collected books,
 * listening history, downloads, a book table of titles and covers, and search history. A single
 * lazily made instance, built from the application context, is shared by all callers, including
 * ChapterCache for search history. Each table is keyed by book id, or by keyword for search
 * history. Writes use replace-on-conflict, so saving a key again overwrites its row rather than
 * adding a second one. The list getters sort by time, newest first, with rowid breaking ties.
 * addDownload reads the title and cover from the book table, so saveBookRecord must have run for
 * that id first, or the download row gets a null title and cover.
 */
package ts.novel.mfts.model.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.novel.reader.App;
import ts.novel.mfts.model.bean.CollectRecordBean;
import ts.novel.mfts.model.bean.DownloadRecordBean;
import ts.novel.mfts.model.bean.HistoryRecordBean;
import ts.novel.mfts.model.bean.SearchRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地记录：收藏、收听历史、下载、书籍信息与搜索历史，保存在设备的数据库中
 */
public class ReadHistoryManager extends SQLiteOpenHelper {
    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile ReadHistoryManager instance;

    private ReadHistoryManager(Context context) {
        // Version 1; onCreate builds all five tables only when the file is first created.
        super(context, "read_history.db", null, 1);
    }

    public static ReadHistoryManager getInstance() {
        if (instance == null) {
            synchronized (ReadHistoryManager.class) {
                if (instance == null) {
                    instance = new ReadHistoryManager(App.getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The book_id primary keys are what make CONFLICT_REPLACE overwrite a row instead of
        // duplicating it.
        db.execSQL("CREATE TABLE collect (book_id TEXT PRIMARY KEY, title TEXT, cover TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE history (book_id TEXT PRIMARY KEY, title TEXT, cover TEXT, chapter_index INTEGER,"
                + " progress INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE book (book_id TEXT PRIMARY KEY, title TEXT, cover TEXT)");
        // keyword is the key, so searching the same text again replaces its earlier entry and its
        // time.
        db.execSQL("CREATE TABLE search_history (keyword TEXT PRIMARY KEY, time INTEGER)");
        db.execSQL("CREATE TABLE download (book_id TEXT PRIMARY KEY, title TEXT, cover TEXT, chapters INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Needs a table with a book_id column, which every table except search_history has.
     */
    private boolean exists(String table, String bookId) {
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"book_id"}, "book_id = ?",
                new String[]{bookId}, null, null, null)) {
            // True when a matching row exists; the key allows at most one.
            return cursor.moveToFirst();
        }
    }

    private ContentValues bookValues(String bookId, String title, String cover) {
        ContentValues values = new ContentValues();
        values.put("book_id", bookId);
        values.put("title", title);
        values.put("cover", cover);
        return values;
    }

    public boolean isCollected(String bookId) {
        return exists("collect", bookId);
    }

    public void addCollect(CollectRecordBean record) {
        ContentValues values = bookValues(record.getBookId(), record.getTitle(), record.getCover());
        // The time is set here when saving, not taken from the record, so a book collected again
        // moves to the front of getCollects.
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("collect", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeCollect(String bookId) {
        getWritableDatabase().delete("collect", "book_id = ?", new String[]{bookId});
    }

    /**
     * 收藏的书，最近收藏的在前
     */
    public List<CollectRecordBean> getCollects() {
        List<CollectRecordBean> list = new ArrayList<>();
        // rowid DESC orders rows saved in the same millisecond, putting the newest first.
        try (Cursor cursor = getReadableDatabase().query("collect", null, null, null, null, null, "time DESC, rowid DESC")) {
            while (cursor.moveToNext()) {
                list.add(new CollectRecordBean(cursor.getString(cursor.getColumnIndexOrThrow("book_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cover"))));
            }
        }
        return list;
    }

    /**
     * Fills the book table that addDownload reads titles and covers from, replacing any earlier
     * entry for the id.
     */
    public void saveBookRecord(CollectRecordBean book) {
        getWritableDatabase().insertWithOnConflict("book", null,
                bookValues(book.getBookId(), book.getTitle(), book.getCover()), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveHistoryRecord(HistoryRecordBean record) {
        ContentValues values = bookValues(record.getBookId(), record.getTitle(), record.getCover());
        values.put("chapter_index", record.getChapterIndex());
        values.put("progress", record.getProgress());
        // Stamped when saving, so the last book listened to comes first in getHistory.
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 收听历史，最近收听的在前
     */
    public List<HistoryRecordBean> getHistory() {
        List<HistoryRecordBean> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("history", null, null, null, null, null, "time DESC, rowid DESC")) {
            while (cursor.moveToNext()) {
                list.add(toHistory(cursor));
            }
        }
        return list;
    }

    /**
     * Removes only the history row; the collect, download and book rows stay.
     */
    public void deleteRecord(String bookId) {
        getWritableDatabase().delete("history", "book_id = ?", new String[]{bookId});
    }

    /**
     * 下载完一批章节后记录这本书（书名与封面取自 saveBookRecord 存下的书籍信息），章节数为下载目录中的文件数
     */
    public void addDownload(String bookId, int chapters) {
        ContentValues values = new ContentValues();
        values.put("book_id", bookId);
        // If no book row exists, title and cover are never put, so they are stored as NULL.
        try (Cursor cursor = getReadableDatabase().query("book", null, "book_id = ?", new String[]{bookId},
                null, null, null)) {
            if (cursor.moveToFirst()) {
                values.put("title", cursor.getString(cursor.getColumnIndexOrThrow("title")));
                values.put("cover", cursor.getString(cursor.getColumnIndexOrThrow("cover")));
            }
        }
        values.put("chapters", chapters);
        values.put("time", System.currentTimeMillis());
        // Downloading a book again overwrites its row with the new chapter count and time.
        getWritableDatabase().insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 已下载的书，最近下载的在前
     */
    public List<DownloadRecordBean> getDownloads() {
        List<DownloadRecordBean> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("download", null, null, null, null, null, "time DESC, rowid DESC")) {
            while (cursor.moveToNext()) {
                list.add(new DownloadRecordBean(cursor.getString(cursor.getColumnIndexOrThrow("book_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cover")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("chapters"))));
            }
        }
        return list;
    }

    /**
     * Removes only the download record.
     */
    public void removeDownload(String bookId) {
        getWritableDatabase().delete("download", "book_id = ?", new String[]{bookId});
    }

    /**
     * Returns null when this book has no history row.
     */
    public HistoryRecordBean getHistoryRecord(String bookId) {
        try (Cursor cursor = getReadableDatabase().query("history", null, "book_id = ?",
                new String[]{bookId}, null, null, null)) {
            return cursor.moveToFirst() ? toHistory(cursor) : null;
        }
    }

    public void addSearchRecord(SearchRecordBean record) {
        ContentValues values = new ContentValues();
        values.put("keyword", record.getSearchContent());
        // Uses the record's own time, not the current time, so the order in getSearchHistory
        // follows whatever time the caller set.
        values.put("time", record.getTime());
        getWritableDatabase().insertWithOnConflict("search_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 搜索历史，最近的在前
     */
    public List<SearchRecordBean> getSearchHistory() {
        List<SearchRecordBean> records = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("search_history", null, null, null, null, null, "time DESC, rowid DESC")) {
            while (cursor.moveToNext()) {
                SearchRecordBean record = new SearchRecordBean();
                record.setSearchContent(cursor.getString(cursor.getColumnIndexOrThrow("keyword")));
                record.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                records.add(record);
            }
        }
        return records;
    }

    public void clearSearchHistory() {
        // A null where clause deletes every row.
        getWritableDatabase().delete("search_history", null, null);
    }

    /**
     * The time column is not read back, so history records carry no time.
     */
    private HistoryRecordBean toHistory(Cursor cursor) {
        HistoryRecordBean record = new HistoryRecordBean();
        record.setBookId(cursor.getString(cursor.getColumnIndexOrThrow("book_id")));
        record.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        record.setCover(cursor.getString(cursor.getColumnIndexOrThrow("cover")));
        record.setChapterIndex(cursor.getInt(cursor.getColumnIndexOrThrow("chapter_index")));
        record.setProgress(cursor.getInt(cursor.getColumnIndexOrThrow("progress")));
        return record;
    }
}

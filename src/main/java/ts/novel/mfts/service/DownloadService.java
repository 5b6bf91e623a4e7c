/*
 * Tasks posted as DownloadTaskBean on RxBus2 are added to a shared list and run on a single-thread
 * executor, one at a time in arrival order. A task that carries book chapters is a novel, and its
 * chapter texts go into ChapterCache. Any other task is audio, and its chapter files are fetched
 * over HTTP into the book's download folder. State and progress reports are posted to the main
 * thread and reach a DownloadCallback only if a bound client has set one through DownloadBinder.
 */
package ts.novel.mfts.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.novel.reader.RxBus2;
import okhttp3.Response;
import ts.novel.mfts.event.DownloadEvent;
import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.model.bean.ChapterInfoBean;
import ts.novel.mfts.model.bean.DownloadTaskBean;
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.model.repository.ChapterRepository;
import ts.novel.mfts.ui.base.BaseService;
import ts.novel.mfts.ui.fragment.HomeFragment;
import ts.novel.mfts.utils.FileUtils;
import ts.novel.mfts.utils.HttpManager;

/**
 * 下载服务：接收发到 RxBus2 的下载任务，依次把有声书每个章节的音频下载到书的下载目录，
 * 或把小说每一章的正文存入章节缓存
 */
public class DownloadService extends BaseService {
    /**
     * getDownloadTasks returns this same list, and the worker changes the task objects in it as it
     * runs.
     */
    private final List<DownloadTaskBean> tasks = new ArrayList<>();
    /**
     * One thread, so a second task starts only after the first has finished or failed.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only inside runnables on the main handler; while it is null, updates are dropped.
     */
    private DownloadCallback callback;

    public interface DownloadCallback {
        void onDownloadStateChanged(int state, String msg);

        void onDownloadProgress(int progress, int max);
    }

    public class DownloadBinder extends Binder {
        public void setDownloadCallback(DownloadCallback downloadCallback) {
            callback = downloadCallback;
        }

        public List<DownloadTaskBean> getDownloadTasks() {
            return tasks;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From here on, each DownloadTaskBean posted on the bus goes to addTask; the subscription
        // is kept through addDisposable.
        addDisposable(RxBus2.getInstance().observeType(DownloadTaskBean.class).subscribe(this::addTask));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        worker.shutdownNow();
    }

    private void addTask(final DownloadTaskBean task) {
        // Status 2 while the task waits in the queue; download moves it to 1 when the worker picks
        // it up.
        task.setStatus(2);
        tasks.add(task);
        // Started, not only bound: it keeps its tasks when the screen that bound it goes away
        startService(new Intent(this, DownloadService.class));
        worker.execute(() -> download(task));
    }

    /**
     * Ends with status 5 when every chapter is saved, or with 4 at the first chapter that fails,
     * skipping all the chapters after it.
     */
    private void download(DownloadTaskBean task) {
        // A non-null book-chapter list sends the whole task down the novel path.
        if (task.getBookChapters() != null) {
            cacheNovel(task);
            return;
        }
        task.setStatus(1);
        List<ChapterBean> chapters = task.getChapters();
        notifyState(HomeFragment.STATE_START, "正在下载：" + task.getTaskName());
        File dir = new File(FileUtils.getDownloadPath(task.getBookId()));
        dir.mkdirs();
        for (int i = 0; i < chapters.size(); i++) {
            ChapterBean chapter = chapters.get(i);
            String url = chapter.getUrl();
            // The file is named after the URL's last path segment, so .../ch/12.mp3 becomes
            // 12.mp3; with no slash, lastIndexOf gives -1 and the whole URL is used.
            File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
            try {
                task.setSize(task.getSize() + save(url, file));
            } catch (IOException e) {
                task.setStatus(4);
                notifyState(HomeFragment.STATE_TEXT, "下载失败：" + chapter.getTitle());
                return;
            }
            task.setCurrentChapter(i + 1);
            final int done = i + 1;
            handler.post(() -> {
                if (callback != null) {
                    callback.onDownloadProgress(done, chapters.size());
                }
                RxBus2.getInstance().post(new DownloadEvent(1));
            });
            notifyState(HomeFragment.STATE_UPDATE, "正在下载：" + chapter.getTitle() + " (" + done + "/" + chapters.size() + ")");
        }
        task.setStatus(5);
        // The folder's entry count is what gets recorded, and it includes files left from earlier
        // downloads of the same book; a null list from an unreadable folder counts as 0.
        String[] files = dir.list();
        ReadHistoryManager.getInstance().addDownload(task.getBookId(), files == null ? 0 : files.length);
        notifyState(HomeFragment.STATE_FINISH, task.getTaskName());
    }

    /**
     * Chapters already in ChapterCache under this book id and title are not fetched again, but
     * they still advance the progress count.
     */
    private void cacheNovel(DownloadTaskBean task) {
        task.setStatus(1);
        List<BookChapterBean> chapters = task.getBookChapters();
        notifyState(HomeFragment.STATE_START, "正在下载：" + task.getTaskName());
        for (int i = 0; i < chapters.size(); i++) {
            BookChapterBean chapter = chapters.get(i);
            if (!ChapterCache.getInstance().isChapterCached(task.getBookId(), chapter.getTitle())) {
                try {
                    // blockingGet waits on the worker thread; an error from the request comes out
                    // as a RuntimeException, which is caught below.
                    ChapterInfoBean info = ChapterRepository.getInstance().getChapter(chapter.getLink()).blockingGet();
                    ChapterCache.getInstance().saveChapter(task.getBookId(), chapter.getTitle(), info.getBody());
                } catch (RuntimeException e) {
                    task.setStatus(4);
                    notifyState(HomeFragment.STATE_TEXT, "下载失败：" + chapter.getTitle());
                    return;
                }
            }
            task.setCurrentChapter(i + 1);
            final int done = i + 1;
            handler.post(() -> {
                if (callback != null) {
                    callback.onDownloadProgress(done, chapters.size());
                }
            });
        }
        task.setStatus(5);
        notifyState(HomeFragment.STATE_FINISH, task.getTaskName());
    }

    /**
     * A status outside 200 to 299 throws before the output file is opened, so that case leaves no
     * empty file behind.
     */
    private static long save(String url, File file) throws IOException {
        try (Response response = HttpManager.getInstance().newCall(url).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long size = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                // size grows by n after each write: a 10000-byte body goes out as 4096, 4096 and
                // 1808 bytes, and 10000 is returned.
                for (int n; (n = in.read(buffer)) != -1; size += n) {
                    out.write(buffer, 0, n);
                }
            }
            return size;
        }
    }

    private void notifyState(final int state, final String msg) {
        handler.post(() -> {
            if (callback != null) {
                callback.onDownloadStateChanged(state, msg);
            }
        });
    }
}

/*
 * Finds non-empty .txt files anywhere under external storage. scan walks the tree recursively on a
 * new background thread and skips names that start with a dot. When the walk ends, it hands the
 * collected list to the callback on the activity's UI thread, and the worker no longer touches the
 * list after that.
 */
package ts.novel.mfts.utils.media;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 在存储卡上找 txt 书：在后台线程里遍历，找到的文件回到主线程交给回调
 */
public class MediaScanner {

    public interface ScanCallback {
        void onScanned(List<File> files);
    }

    public static void scan(Activity activity, ScanCallback callback) {
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), files);
            activity.runOnUiThread(() -> callback.onScanned(files));
        }).start();
    }

    private static void collect(File dir, List<File> files) {
        // listFiles gives null for unreadable directories, which are then skipped without an
        // error.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.getName().toLowerCase().endsWith(".txt") && child.length() > 0) {
                files.add(child);
            }
        }
    }
}

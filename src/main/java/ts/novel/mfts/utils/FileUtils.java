/*
 * Locates a book's download directory and deletes single files or whole directory trees by path.
 */
package ts.novel.mfts.utils;

import java.io.File;

import app.novel.reader.App;

/**
 * 下载目录与文件删除
 */
public class FileUtils {

    /**
     * 一本书的下载目录
     */
    public static String getDownloadPath(String bookId) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the download
        // root falls back to a folder under the internal files directory.
        File root = App.getAppContext().getExternalFilesDir("download");
        if (root == null) {
            root = new File(App.getAppContext().getFilesDir(), "download");
        }
        // Only builds the path; the directory is not created here.
        return new File(root, bookId).getAbsolutePath();
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        // listFiles returns null for a plain file or a missing path, which ends the recursion
        // there. Children go first because a directory that is not empty cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        file.delete();
    }
}

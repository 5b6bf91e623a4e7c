/*
 * Reports and clears the app's cache by walking both the internal cache directory and the external
 * one, when there is one. getTotalCacheSize sums the file lengths in both trees and formats the
 * total. clearCache deletes everything beneath both roots but keeps the roots themselves.
 * formatSize is shared with FileSizeUtils, so both show sizes in the same B/KB/MB form.
 */
package ts.novel.mfts.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小的计算与清理（内部与外部缓存目录）
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; folderSize
        // counts that as 0 bytes.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Counts only file lengths: a directory adds the sum of its children, and a missing path or an
     * unlistable directory adds 0.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes depth first so each subdirectory is already empty when its own delete runs; dir
     * itself is kept, so both cache roots survive a clear.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Binary units with two decimals: 1023 gives 1023B, 1536 gives 1.50KB and 3145728 gives
     * 3.00MB. Locale.US keeps the decimal point a dot on any device locale.
     */
    static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
    }
}

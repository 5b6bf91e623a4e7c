/*
 * Formats a byte count by delegating to CacheUtils.formatSize, so file sizes and cache sizes read
 * alike.
 */
package ts.novel.mfts.utils;

/**
 * 文件大小的显示，如 12.30KB
 */
public class FileSizeUtils {

    public static String format(long size) {
        return CacheUtils.formatSize(size);
    }
}

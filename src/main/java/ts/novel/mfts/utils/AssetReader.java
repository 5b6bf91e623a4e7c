/*
 * Reads a packaged asset fully into memory and decodes it as UTF-8.
 */
package ts.novel.mfts.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取随应用打包的 assets 文件
 */
public class AssetReader {

    /**
     * @return 文件的文本（UTF-8），读不到时为空串
     */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps multi-byte characters intact even when split across
            // two buffer reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}

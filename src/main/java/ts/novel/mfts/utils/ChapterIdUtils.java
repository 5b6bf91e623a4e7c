/*
 * Turns a string, such as a chapter link, into a lowercase hex MD5 digest or a 16-character slice
 * of it used as an id. getChapterId and generateId both go through md5Short, so they yield the
 * same id for the same link.
 */
package ts.novel.mfts.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ChapterIdUtils {

    public static String md5(String source) {
        String des = null;
        // getBytes uses the platform default charset, so ids for non-ASCII links depend on it.
        byte[] content = source.getBytes();
        try {
            //1.生成实现指定摘要算法的 MessageDigest 对象.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //2.使用指定的字节数组来更新摘要.
            //3.通过执行诸如填充之类的最终操作完成哈希计算.
            byte[] resultBytes = digest.digest(content);
            //将byte数组转换成16进制
            StringBuffer sb = new StringBuffer();
            for (byte rb : resultBytes) {
                //将每个字节拼接成2位16进制形式
                int val = ((int) rb) & 0xff;
                if (val < 0x10) {
                    //不足两位前面补0
                    sb.append(0);
                }
                sb.append(Integer.toHexString(val));
            }
            des = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return des;
    }

    public static String md5Short(String url) {
        String result = md5(url);

        if (result != null) {
            // make the id shorter
            result = result.substring(8, 24);
        }
        return result;
    }

    /**
     * 章节的 id：由章节链接得出，同 md5Short
     */
    public static String getChapterId(String link) {
        return md5Short(link);
    }

    public static String generateId(String link) {
        return md5Short(link);
    }
}

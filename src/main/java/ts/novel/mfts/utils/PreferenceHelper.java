package ts.novel.mfts.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.novel.reader.App;

/**
 * SharedPreferences 读写工具
 */
public class PreferenceHelper {
    private static final String PREFS_NAME = "FreeNovelMFTs";
    //book shelf style
    public static final String KEY_BOOK_SHELF_MODEL = "BookShelfModel";
    //login check or enter
    public static final String KEY_IS_LOGIN = "is_login";
    //select sex (female and male)
    public static final String KEY_IS_STORE_ENTER_SEX = "is_store_enter_sex";
    //first enter read
    public static final String KEY_FIRST_ENTER_READ = "first_enter_read";

    public static final String KEY_APP_ENTER_TYPE = "AppEnterType";

    private static PreferenceHelper instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PreferenceHelper() {
        // One shared editor serves every write.
        prefs = App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 读取string类型的键值
     *
     * @param key 键名
     */
    public String getString(String key) {
        // A missing key returns "", never null, so callers test for "".
        return prefs.getString(key, "");
    }

    /**
     * 保存String类型的键值对
     *
     * @param key   键
     * @param value 值
     */
    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // ignored.
        editor.commit();
    }

    /**
     * 保存int类型的键值对
     *
     * @param key   键
     * @param value 值
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 保存boolean类型的键值对
     *
     * @param key   键
     * @param value 值
     */
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 读取int类型的键值
     *
     * @param key          键名
     * @param defaultValue 获取不到时候所赋予的默认值（该方法可用于部分需要特殊处理的bool值）
     */
    public int getInt(String key, int defaultValue) {
        // Reading a key stored as a different type throws ClassCastException.
        return prefs.getInt(key, defaultValue);
    }

    /**
     * 读取boolean类型的键值
     *
     * @param key          键名
     * @param defaultValue 获取不到时候所赋予的默认值（该方法可用于部分需要特殊处理的bool值）
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    //time long type
    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public Long getLong(String key, long defaultValue) {
        // Auto-boxed, so the result is never null.
        return prefs.getLong(key, defaultValue);
    }

    /**
     * 清除指定key键值
     *
     * @param key 键
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

}

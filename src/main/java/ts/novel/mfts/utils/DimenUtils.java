/*
 * Converts between dp, sp and pixels using the application's display metrics. It also reports the
 * screen size, decor view size, status bar height and navigation bar height. Every method except
 * getViewSize reads resources through App.getAppContext(), so the application context must already
 * be available.
 */
package ts.novel.mfts.utils;

import android.content.res.Resources;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.lang.reflect.Method;

import app.novel.reader.App;

/**
 * <p>common classes.</p>
 * 1. four commonly used methods in documentation;<br>
 * 2. get view elements and screen elements.
 */

public class DimenUtils {

    /**
     * dp<--->px
     */
    public static int dpToPx(int dp) {
        // applyDimension multiplies by the density and the cast truncates. For example, with
        // density 2.75, 10 dp gives 27.5, which becomes 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    public static int pxToDp(int px) {
        // The division truncates, so round trips can shrink: 27 px at density 2.75 gives 9.8,
        // which becomes 9 dp, not 10.
        return (int) (px / getDisplayMetrics().density);
    }

    /**
     * sp<--->px
     */
    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }

    public static int pxToSp(int px) {
        // scaledDensity includes the user's font scale, so the same pixel count yields fewer sp
        // under a larger font setting.
        return (int) (px / getDisplayMetrics().scaledDensity);
    }

    /**
     * 获取屏幕尺寸（屏幕可见尺寸）
     *
     * @return an int[2] = screen_w and screen_h
     */
    public static int[] getScreenSize() {
        int[] size = new int[2];
        DisplayMetrics metrics = getDisplayMetrics();
        size[0] = metrics.widthPixels;
        size[1] = metrics.heightPixels;
        return size;
    }

    /**
     * 获取当前可见view的尺寸
     *
     * @param activity 当前Activity
     * @return an int[2] = decorView的宽和高
     */
    public static int[] getViewSize(Activity activity) {
        int[] size = new int[2];
        View view = activity.getWindow().getDecorView();
        // The decor view reports 0 by 0 until it has been laid out, so early callers get zeros.
        size[0] = view.getWidth();
        size[1] = view.getHeight();
        return size;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        Resources resources = App.getAppContext().getResources();
        // The height comes from the platform's own dimen resource, looked up by name.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取虚拟导航栏高度
     * @return the int
     */
    public static int getNavigationBarHeight() {
        Resources resources = App.getAppContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        // getIdentifier returns 0 for a missing resource, so a height is returned only when the
        // resource exists and a navigation bar is reported; otherwise the result is 0.
        if (resourceId > 0 && hasNavigationBar()){
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 采用反射手段获取是否有底部导航栏
     * @return the boolean
     */
    private static boolean hasNavigationBar(){
        Resources resources = App.getAppContext().getResources();
        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (resourceId > 0) {
            hasNavigationBar = resources.getBoolean(resourceId);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The system property read through reflection overrides the resource: "1" forces no
            // bar, "0" forces one, and any other value keeps the resource's answer. A reflection
            // failure is swallowed and also leaves the resource's answer.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    //获取屏幕密度DisplayMetrics对象，得到屏幕的宽度的高度，以及像素点
    public static DisplayMetrics getDisplayMetrics(){
        // The metrics come from the application resources, not from any particular Activity.
        return App.getAppContext().getResources().getDisplayMetrics();
    }
}

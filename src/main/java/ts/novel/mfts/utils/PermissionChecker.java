package ts.novel.mfts.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 动态权限检查类
 */

public class PermissionChecker {

    /**
     * Context
     */
    private final Context context;

    /**
     * 构造
     *
     * @param context Context
     */
    public PermissionChecker(Context context) {
        // Keeps the application context so no Activity is retained.
        this.context = context.getApplicationContext();
    }

    /**
     * 是否有一个拒绝权限
     *
     * @param permissions the permissions
     * @return boolean
     */
    public boolean hasDeniedPermission(String... permissions) {
        // Stops at the first denied permission. An empty argument list returns false.
        boolean hasDenied = false;
        for (String permission : permissions) {
            if (isPermissionDenied(permission)) {
                hasDenied = true;
                break;
            }
        }
        return hasDenied;
    }

    /**
     * 权限是否被拒绝
     *
     * @param permission the permission name
     * @return boolean
     */
    private boolean isPermissionDenied(String permission) {
        // Any permission not currently granted reads as denied.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
    }
}

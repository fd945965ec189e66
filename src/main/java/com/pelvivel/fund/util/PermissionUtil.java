/*
 * Wraps ContextCompat.checkSelfPermission to test one permission or an array of them, and checks
 * the grant results returned by a permission request. Each array check returns false at the first
 * entry that is not PERMISSION_GRANTED.
 */
package com.pelvivel.fund.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * android权限相关操作集合
 *
 */
public class PermissionUtil {

    /**
     * 该权限是否已经授权
     *
     * @param permission
     * @return
     */
    public static boolean hasPermission(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 该权限集合是否全部已授权
     *
     * @param permissions
     * @return
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        // An empty array skips the loop and yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限集合授权结果状态
     *
     * @param grantResults
     * @return false 全部 或 部分没有被授权
     */
    public static boolean isAllPermissionGranted(int[] grantResults) {
        // An empty grantResults array also yields true, so callers cannot tell it apart from full
        // approval.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}

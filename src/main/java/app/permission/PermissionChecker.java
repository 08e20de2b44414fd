/*
 * Decides whether a process holds a permission in two stages. The Context check runs first. If
 * that passes and the permission maps to an app-op, AppOpsManagerCompat.noteProxyOp is asked as
 * well. checkPermission supplies the running app's own pid, uid and package to
 * checkPermissionForUid, which can also find a package from the uid when none is given.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.AppOpsManagerCompat;

/**
 * 权限检测帮助类
 *
 */
public final class PermissionChecker
{

    /**
     * 检测权限
     *
     * @param context    上下文
     * @param permission 待检测的权限
     *
     * @return 权限检测结果
     */
    public static int checkPermission(Context context, String permission)
    {
        // Checks the current process against this context's package, so the result is about the
        // calling app itself.
        return checkPermissionForUid(context, permission, android.os.Process
                .myPid(), android.os.Process.myUid(), context
                .getPackageName());
    }

    /**
     * 检测强制权限
     *
     * @param context     上下文
     * @param permission  待检测的权限
     * @param pid         进程ID
     * @param uid         UID
     * @param packageName 应用包名
     *
     * @return 权限检测结果
     */
    public static int checkPermissionForUid(
            Context context, String permission,
            int pid, int uid, String packageName)
    {
        // Default result, returned when the Context check denies or when no package can be found
        // for the uid.
        int permissionResult = PackageManager.PERMISSION_DENIED;
        // 检测是否存在强制权限
        if (context.checkPermission(permission, pid, uid)
                != PackageManager.PERMISSION_DENIED)
        {
            // 获取操作类型名称
            String op = AppOpsManagerCompat.permissionToOp(permission);
            // A permission with no matching app-op has nothing further to check, so passing the
            // Context check is enough to grant it.
            if (op == null)
            {
                return PackageManager.PERMISSION_GRANTED;
            } else
            {
                // With no package given, the first package that shares the uid is used for the
                // app-op check.
                if (packageName == null)
                {
                    // 获取包信息
                    String[] packages = context.getPackageManager()
                            .getPackagesForUid(uid);
                    // A uid with no packages cannot be checked against app-ops, so it is treated
                    // as denied.
                    if (packages == null || packages.length <= 0)
                    {
                        return permissionResult;
                    }
                    packageName = packages[0];
                }
                // 获取应用是否有使用指定权限类型
                if (AppOpsManagerCompat.noteProxyOp(context, op, packageName)
                        == AppOpsManagerCompat.MODE_ALLOWED)
                {
                    return PackageManager.PERMISSION_GRANTED;
                } else
                {
                    // -2: 被应用操作（AppOps）拒绝
                    return -2;
                }
            }
        }
        return permissionResult;
    }
}

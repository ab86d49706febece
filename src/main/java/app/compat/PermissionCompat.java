/*
 * Checks whether the running process holds a permission, returning 0 for granted and -1 for
 * denied, the same values PackageManager uses. checkPermission handles the notification permission
 * on platforms below API 33 by asking whether notifications are enabled. checkPermissionWithAppOps
 * adds a second gate: once the manifest permission passes, the permission's app op must also be
 * allowed, or the result is -2.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import java.util.Objects;

public abstract class PermissionCompat {
    public static final Object LOCK = null;

    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Below API 33 POST_NOTIFICATIONS is not a runtime permission, so the notification switch
        // decides instead: enabled gives 0, disabled gives -1.
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 0 : -1;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied
    public static int checkPermissionWithAppOps(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1;
        }
        // A permission with no app op (permissionToOp returns null) skips the op check and returns
        // 0 once the grant check has passed.
        String permissionToOp = AppOpsManager.permissionToOp(permission);
        if (permissionToOp != null) {
            // A null package name falls back to the first package that shares this uid; if there
            // is none, the result is -1.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid != null && packagesForUid.length > 0) {
                    packageName = packagesForUid[0];
                } else {
                    return -1;
                }
            }
            int mode;
            if (Process.myUid() != myUid || !Objects.equals(context.getPackageName(), packageName)) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                mode = appOpsManager.noteProxyOpNoThrow(permissionToOp, packageName);
            } else if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                if (appOpsManager == null) {
                    mode = 1;
                } else {
                    mode = appOpsManager.checkOpNoThrow(permissionToOp, callingUid, packageName);
                }
                if (mode == 0) {
                    String opPackageName = context.getOpPackageName();
                    mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, myUid, opPackageName) : 1;
                }
            } else {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                mode = appOpsManager.noteProxyOpNoThrow(permissionToOp, packageName);
            }
            if (mode != 0) {
                return -2;
            }
        }
        return 0;
    }
}

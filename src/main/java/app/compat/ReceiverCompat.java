package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class ReceiverCompat {

    /**
     * Passes all flag bits through unchanged, unlike registerReceiver.
     */
    public static Intent registerReceiverUnchecked(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
        return context.registerReceiver(receiver, intentFilter, null, null, flags);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
        // From API 33 the platform reads the export flags itself, so every bit is passed on.
        if (Build.VERSION.SDK_INT >= 33) {
            return registerReceiverUnchecked(context, receiver, intentFilter, flags);
        }
        // Before, with bit 4 set, registration goes through an app-private permission. Otherwise
        // only bit 1 of the flags is passed on and the other bits are dropped.
        if ((flags & 4) != 0) {
            // A not-exported receiver is guarded by an app-private permission instead of a flag
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // Throws at registration time if the app lacks its own permission, so a missing
            // manifest entry fails right away.
            if (PermissionCompat.checkPermissionWithAppOps(context, permission) != 0) {
                throw new RuntimeException("Permission " + permission + " is required by your application to receive broadcasts, please add it to your manifest");
            }
            return context.registerReceiver(receiver, intentFilter, permission, null);
        }
        return context.registerReceiver(receiver, intentFilter, null, null, flags & 1);
    }

    public static void startForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}

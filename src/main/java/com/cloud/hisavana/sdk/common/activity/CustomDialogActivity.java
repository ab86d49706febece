/*
 * Dialog-style activity that registers its receiver for ACTION_FINISH in onCreate and unregisters
 * it in onDestroy, so the broadcast can only reach it between those two calls.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import app.compat.ReceiverCompat;
import app.dispatch.SystemEventReceiver;

/**
 * The SDK's dialog-style activity. While it is open, the finish broadcast closes it.
 */
public class CustomDialogActivity extends Activity {
    /**
     * The receiver's filter matches only this exact action string.
     */
    public static final String ACTION_FINISH = "com.tornetra.ACTION_FINISH_CUSTOM_DIALOG_ACTIVITY";

    private SystemEventReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not exported (flag 4): only this app may send the finish broadcast. From API 33 the flag
        // itself says so; before, an app-private permission does.
        finishReceiver = new SystemEventReceiver(this, 5);
        IntentFilter filter = new IntentFilter(ACTION_FINISH);
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerReceiverUnchecked(this, finishReceiver, filter, 4);
        } else {
            ReceiverCompat.registerReceiver(this, finishReceiver, filter, 4);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this call, the receiver registered in onCreate would outlive the activity and
        // Android would report it as leaked.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}

package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dispatch.SystemEventReceiver;

/**
 * A dialog of the SDK shown as its own screen with the message it is started with; the finish
 * broadcast closes it from anywhere in the SDK.
 */
public class CustomDialogActivity extends Activity {
    public static final String ACTION_FINISH = "com.tornetra.ACTION_FINISH_CUSTOM_DIALOG_ACTIVITY";
    public static final String EXTRA_MESSAGE = "message";
    private final SystemEventReceiver finishReceiver = new SystemEventReceiver(this, 5);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        setContentView(message);
        ContextCompat.registerReceiver(this, finishReceiver, new IntentFilter(ACTION_FINISH), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}

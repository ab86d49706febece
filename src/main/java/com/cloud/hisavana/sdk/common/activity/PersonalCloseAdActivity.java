/*
 * Ad choice screen that builds nothing itself: it passes a PersonalCloseWebViewClient to showPage,
 * which finishes when the page extra is missing.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.os.Bundle;

/**
 * An ad's ad choice page: why it is shown and how to stop it.
 */
public class PersonalCloseAdActivity extends BaseAdActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new PersonalCloseWebViewClient(this));
    }
}

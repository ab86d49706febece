/*
 * Landing-page screen that only hands an OfficialWebViewClient to showPage, which reads the page
 * extra and loads its url.
 */
package com.cloud.hisavana.sdk.common.activity;

import android.os.Bundle;

/**
 * An ad's landing page.
 */
public class EWOfficialActivity extends BaseAdActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new OfficialWebViewClient(this));
    }
}

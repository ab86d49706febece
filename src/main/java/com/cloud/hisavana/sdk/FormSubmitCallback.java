/*
 * Logs the result of a form submission. On failure it resubmits the same URL through
 * AdReporter.submitForm with the count raised by one, but only while the new count stays below 3,
 * so a first try counted as 0 gets at most two more attempts.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.net.impl.StringCallback;

public final class FormSubmitCallback extends StringCallback {

    public final int retryCount;
    public final String submitUrl;

    public FormSubmitCallback(int retryCount, String submitUrl) {
        super(0);
        this.retryCount = retryCount;
        this.submitUrl = submitUrl;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        AdLogger.getInstance().log(3, "ssp", "sumbit form failure----->code: " + i + "  message: " + s);
        int i2 = retryCount + 1;
        if (i2 < 3) {
            AdReporter.submitForm(i2, submitUrl);
        }
    }

    @Override
    public void onSuccess(int i, String s) {
        AdLogger.getInstance().log(3, "ssp", "sumbit form success----->" + i);
    }
}

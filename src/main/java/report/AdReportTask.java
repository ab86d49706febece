/*
 * Logs every report at debug level under ssp_track with its kind, creative id and close type. Only
 * kind 0 then sends anything: it builds the url with AdUrlBuilder and runs an AdEventRunnable. Any
 * other kind, 27 included, stops after the log line, and so does kind 0 with a null ad or an empty
 * impression url.
 */
package report;

import android.text.TextUtils;

import com.cloud.hisavana.sdk.AdEventRunnable;
import com.cloud.hisavana.sdk.AdLogger;
import com.cloud.hisavana.sdk.AdUrlBuilder;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * The ad's reports: kind 0 sends its impression url (a failed one is kept for a retry), kind 27 its
 * close, which is only logged.
 */
public final class AdReportTask implements Runnable {
    public final AdsDTO ad;
    public final int kind;
    public final Integer closeType;

    /**
     * Leaves closeType null, which the log prints as "closeType=null".
     */
    public AdReportTask(AdsDTO ad, int kind) {
        this(ad, kind, null);
    }

    public AdReportTask(AdsDTO ad, int kind, Integer closeType) {
        this.ad = ad;
        this.kind = kind;
        this.closeType = closeType;
    }

    @Override
    public void run() {
        AdLogger.getInstance().log(3, "ssp_track", "report " + kind + " ad=" + (ad == null ? null : ad.getAdCreativeId()) + " closeType=" + closeType);
        // 曝光上报
        if (kind == 0 && ad != null && !TextUtils.isEmpty(ad.getImpressionUrl())) {
            // run is called directly, so the event runs on the thread running this task rather
            // than being posted elsewhere.
            new AdEventRunnable(AdUrlBuilder.buildUrl(ad, ad.getImpressionUrl(), false), ad).run();
        }
    }
}

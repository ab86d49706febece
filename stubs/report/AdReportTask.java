// Stand-in for the ad SDK's tracking reports (kind 0 impression, 27 close): logged, no tracking URL
// is called.
package report;

import com.cloud.hisavana.sdk.AdLogger;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

public final class AdReportTask implements Runnable {
    public final AdsDTO ad;
    public final int kind;
    public final Integer closeType;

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
    }
}

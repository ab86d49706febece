// Stand-in for the ad SDK's analytics event "fill" (online ads, and type 2 for default ads): logged,
// not sent.
package event;

import com.cloud.hisavana.sdk.AdLogger;

import java.util.List;

public final class FillEvent implements Runnable {
    private final String text;

    public FillEvent(List ads, String triggerId, int netState, String triggerStatus, int errorCode, long duration,
                     String codeSeatId, boolean offlineAdEnable, String extraInfo, int cacheCount) {
        text = "fill seat=" + codeSeatId + " ads=" + ads.size() + " code=" + errorCode + " cost=" + duration;
    }

    public FillEvent(int type, long duration, List ads, String triggerId, String codeSeatId) {
        text = "fill type=" + type + " seat=" + codeSeatId + " ads=" + ads.size() + " cost=" + duration;
    }

    @Override
    public void run() {
        AdLogger.getInstance().log(3, "ssp_event", text);
    }
}

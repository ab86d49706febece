// Stand-in for the ad SDK's analytics event "ad fetch": logged, not sent.
package event;

import com.cloud.hisavana.sdk.AdLogger;

public final class AdsFetchEvent implements Runnable {
    private final String text;

    public AdsFetchEvent(boolean offlineAdEnable, int codeSeatType, String triggerId, String codeSeatId, int adCount, int netState, int code) {
        text = "fetch seat=" + codeSeatId + " type=" + codeSeatType + " count=" + adCount + " net=" + netState + " code=" + code;
    }

    @Override
    public void run() {
        AdLogger.getInstance().log(3, "ssp_event", text);
    }
}

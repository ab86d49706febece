// Stand-in for the ad SDK's analytics event "offline ad" (a code seat, how its refresh ran and the
// step): logged, not sent.
package event;

import com.cloud.hisavana.sdk.AdLogger;

public final class OfflineAdEvent implements Runnable {
    private final String text;

    public OfflineAdEvent(String codeSeatId, int loadType, int step) {
        text = "offline seat=" + codeSeatId + " loadType=" + loadType + " step=" + step;
    }

    @Override
    public void run() {
        AdLogger.getInstance().log(3, "ssp_event", text);
    }
}

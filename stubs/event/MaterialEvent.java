// Stand-in for the ad SDK's analytics event "material downloaded": logged, not sent.
package event;

import com.cloud.hisavana.sdk.AdLogger;

public final class MaterialEvent implements Runnable {
    private final String text;

    public MaterialEvent(String url, int state, int source) {
        text = "material " + url + " state=" + state + " source=" + source;
    }

    @Override
    public void run() {
        AdLogger.getInstance().log(3, "ssp_event", text);
    }
}

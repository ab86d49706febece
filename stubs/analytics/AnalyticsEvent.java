// Stand-in for the Athena analytics event (a name, a tid and its params): sending logs it, nothing
// leaves the machine.
package analytics;

import android.os.Bundle;
import android.util.Log;

public final class AnalyticsEvent {
    public final String name;
    public final int tid;
    private final Bundle params = new Bundle();

    public AnalyticsEvent(String name, int tid) {
        this.name = name;
        this.tid = tid;
    }

    public AnalyticsEvent addParams(Bundle bundle) {
        if (bundle != null) {
            params.putAll(bundle);
        }
        return this;
    }

    public AnalyticsEvent setParams(Bundle bundle) {
        params.clear();
        return addParams(bundle);
    }

    public void send() {
        Log.d("AnalyticsEvent", name + " " + tid + " " + params);
    }

    public void submit() {
        send();
    }
}

// Stand-in for the ad SDK's network library callback of a tracking request, whose answer is only its
// status: send(url) asks the in-process AdServer on the SDK's network thread; 200 calls onSuccess,
// any other status onFailure with that status and the url. Nothing leaves the machine.
package callback;

import com.cloud.hisavana.net.AdServer;

import result.HttpTransport;

public abstract class TrackingCallback {
    public void onSuccess() {
    }

    public void onFailure(int code, String msg) {
    }

    public final void send(final String url) {
        HttpTransport.instance.execute(new Runnable() {
            @Override
            public void run() {
                int code = AdServer.instance.track(url);
                if (code == 200) {
                    onSuccess();
                } else {
                    onFailure(code, url);
                }
            }
        });
    }
}

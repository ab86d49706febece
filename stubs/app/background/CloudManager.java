// Stand-in for the outside analytics SDK's manager (not served, not in this repo) that NetworkStateReceiver
// kind 0 asks for its session: one process-wide instance, ready once it exists.
package app.background;

import cloud.evsarix.Session;

public final class CloudManager {
    public static CloudManager instance;
    public static int state;
    public Session session;

    public static boolean isReady() {
        return instance != null;
    }

    public static CloudManager getInstance(int appId) {
        if (instance == null) {
            instance = new CloudManager();
        }
        return instance;
    }

    public Session getSession() {
        return session;
    }
}

// Stand-in for the ad SDK's network library holder of its shared client.
package network;

import http.HttpClient;

public final class NetworkHolder {
    public static final HttpClient client = new HttpClient();
}

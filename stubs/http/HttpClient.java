// Stand-in for the ad SDK's network library client; requests go through request.AdRequest.
package http;

public final class HttpClient {
}

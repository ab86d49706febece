// Stand-in for the outside analytics SDK's dispatcher (not served, not in this repo): the requests waiting for a network.
package app.dispatch;

import cloud.evsarix.Request;

import java.util.ArrayDeque;

public final class MessageDispatcher {
    public final ArrayDeque<Request> pending = new ArrayDeque<>();
}

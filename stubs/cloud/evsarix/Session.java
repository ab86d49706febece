// Stand-in for the outside analytics SDK's session (not served, not in this repo): its id, its queue of
// pending requests, and delayed messages, handled on the main thread.
package cloud.evsarix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.dispatch.MessageDispatcher;

public class Session {
    public String id;
    public MessageDispatcher dispatcher = new MessageDispatcher();
    public final Handler handler = new Handler(Looper.getMainLooper());

    // The analytics engine is not rebuilt here, so a refresh only records the id.
    public void refresh(String sessionId, boolean force) {
        id = sessionId;
    }

    public void sendDelayed(Message message, long delayMillis) {
        handler.sendMessageDelayed(message, delayMillis);
    }
}

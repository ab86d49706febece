/*
 * Subclasses may override onImpression; the base logs at debug level under ssp. Concatenation
 * prints a null argument as "impression null".
 */
package impression;

import android.util.Log;

import com.cloud.hisavana.sdk.AdLogger;

/**
 * Base of the SDK's impression callbacks: logs each impression it is given.
 */
public class Formatter {
    public void onImpression(Object o) {
        AdLogger.getInstance().log(Log.DEBUG, "ssp", "impression " + o);
    }
}

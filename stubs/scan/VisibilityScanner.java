// Stand-in for the viewability SDK's (OMID) tree walker that StartupTask kinds 2 and 3 drive: the
// state of one visibility pass over the app's windows.
package scan;

import android.os.Handler;
import android.view.View;

import com.google.android.gms.internal.measurement.N1_2;
import com.transsion.core.pool.e_2;

import common.StateCollector;

import java.util.ArrayList;

import org.json.JSONObject;

public class VisibilityScanner {
    public static final VisibilityScanner instance = new VisibilityScanner();
    public static Handler handler;
    public static Runnable scanTask;
    public static Runnable followUpTask;

    public final ArrayList<Object> results = new ArrayList<>();
    public final ArrayList<Object> listeners = new ArrayList<>();
    public final ViewCache viewCache = new ViewCache();
    public StateCollector collector;
    public N1_2 publisher;
    public long startNanos;

    /** Records the walked root view; the viewability measurement itself is the SDK's. */
    public void walk(View root, e_2 reader, JSONObject data, boolean hidden) {
        results.add(root);
    }
}

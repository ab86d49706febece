// Stand-in for the viewability SDK's (OMID) per-pass view cache that StartupTask kind 2 reads and clears.
package scan;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public class ViewCache {
    public final HashMap<Object, Object> sessionIdByView = new HashMap<>();
    public final HashSet<Object> processedViews = new HashSet<>();
    public final HashMap<Object, Object> hiddenViews = new HashMap<>();
    public final HashMap<Object, Object> hiddenReasons = new HashMap<>();
    public final HashSet<Object> visibleSessionIds = new HashSet<>();
    public final HashSet<Object> hiddenSessionIds = new HashSet<>();
    public final WeakHashMap<Object, Object> focusState = new WeakHashMap<>();
    public final HashMap<Object, Object> extraViews = new HashMap<>();
    public boolean ready;
}

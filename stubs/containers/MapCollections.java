// Stand-in for androidx.collection's MapCollections (a library internal with no public form): the map
// that CompactArrayMap's entry, key and value views read, and those views, each made once.
package containers;

import com.cloud.hisavana.sdk.CompactArrayMap;

public final class MapCollections {
    public final CompactArrayMap map;
    public Object entrySet;
    public Object keySet;
    public Object values;

    public MapCollections(CompactArrayMap map) {
        this.map = map;
    }
}

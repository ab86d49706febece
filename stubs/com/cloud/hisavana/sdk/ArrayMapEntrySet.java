// Stand-in for androidx.collection's ArrayMap entry and key sets (library internals with no public
// form): kind 0 is the entry set, kind 1 the key set, kind 2 walks the values for ArrayMapValues.
// Each reads the map's arrays directly; removing through the iterator removes from the map.
package com.cloud.hisavana.sdk;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import containers.MapCollections;

public final class ArrayMapEntrySet extends AbstractSet {
    public final MapCollections collections;
    public final int kind;

    public ArrayMapEntrySet(MapCollections collections, int kind) {
        this.collections = collections;
        this.kind = kind;
    }

    @Override
    public int size() {
        return collections.map.size;
    }

    @Override
    public Iterator iterator() {
        final CompactArrayMap map = collections.map;
        return new Iterator() {
            int index;
            boolean canRemove;

            @Override
            public boolean hasNext() {
                return index < map.size;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                final int i = index++;
                canRemove = true;
                if (kind == 1) {
                    return map.array[i << 1];
                }
                if (kind == 2) {
                    return map.array[(i << 1) + 1];
                }
                // Each call here gives a new entry holding the key and value read at that moment,
                // so it doesn't follow later changes to the map; androidx's entry-set iterator
                // returns itself as the entry and reads the map live.
                return new AbstractMap.SimpleEntry(map.array[i << 1], map.array[(i << 1) + 1]) {
                    @Override
                    public Object setValue(Object value) {
                        super.setValue(value);
                        return map.put(getKey(), value);
                    }
                };
            }

            @Override
            public void remove() {
                if (!canRemove) {
                    throw new IllegalStateException();
                }
                map.removeAt(--index);
                canRemove = false;
            }
        };
    }
}

// Stand-in for androidx.collection's ArrayMap values view (a library internal with no public form):
// the map's values in order, read through ArrayMapEntrySet kind 2.
package com.cloud.hisavana.sdk;

import java.util.AbstractCollection;
import java.util.Iterator;

import containers.MapCollections;

public final class ArrayMapValues extends AbstractCollection {
    public final MapCollections collections;

    public ArrayMapValues(MapCollections collections) {
        this.collections = collections;
    }

    @Override
    public int size() {
        return collections.map.size;
    }

    @Override
    public Iterator iterator() {
        return new ArrayMapEntrySet(collections, 2).iterator();
    }
}

/*
 * Implements java.util.Map with a pair of parallel arrays. hashes holds the key hash codes in
 * ascending order, and array holds each entry's key at 2i and its value at 2i+1. A lookup
 * binary-searches the hashes, then scans neighbors with the same hash for an equal key; a missing
 * key yields the complement of its insertion index, which put and removeAt use to shift entries.
 * Backing arrays of capacity 4 and 8 are recycled through two static pools that all instances
 * share, guarded by the class lock. Several methods keep a local size snapshot across array swaps
 * and throw ConcurrentModificationException when it no longer matches size.
 */
package com.cloud.hisavana.sdk;

import containers.MapCollections;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Set;

public final class CompactArrayMap implements Map {
    /**
     * Upper bound on the arrays held in each of the two pools; freeArrays stops adding once a pool
     * holds ten.
     */
    private static final int CACHE_SIZE = 10;
    /**
     * Head of the pool for capacity-8 arrays, kept as a linked list: each pooled Object[] keeps
     * the next pooled array in slot 0 and its matching int[8] hash array in slot 1.
     */
    public static Object[] twiceBaseCache;
    /**
     * Number of arrays currently linked from twiceBaseCache; it only changes under the class lock.
     */
    public static int twiceBaseCacheSize;
    /**
     * Head of the capacity-4 pool, linked the same way as twiceBaseCache.
     */
    public static Object[] baseCache;
    public static int baseCacheSize;
    /**
     * Created on the first call to entrySet, keySet or values; it caches each view, so every view
     * is built at most once per map.
     */
    public MapCollections collections;
    /**
     * Hash of each entry's key in ascending order, with 0 for a null key; its length is the
     * capacity, and only the first size slots are live.
     */
    public int[] hashes;
    /**
     * Interleaved keys and values, twice the length of hashes: entry i keeps its key at 2i and its
     * value at 2i+1.
     */
    public Object[] array;
    /**
     * Count of live entries; slots at or past size in hashes, and at or past 2*size in array, hold
     * no entries.
     */
    public int size;

    /**
     * Begins with no entries and the EMPTY_INTS and EMPTY_OBJECTS arrays instead of allocating;
     * removeAt and clear swap these same arrays back in when the map empties.
     */
    public CompactArrayMap() {
        hashes = AdUrlBuilder.EMPTY_INTS;
        array = AdUrlBuilder.EMPTY_OBJECTS;
        size = 0;
    }

    /**
     * Searches the first size slots of hashes and returns a matching index, or the complement of
     * the insertion point. For example, with hashes {3, 5, 9} and hash 7, mid 1 moves low to 2,
     * mid 2 moves high to 1, and the result is ~2, which is -3. In a run of equal hashes any
     * member may be returned, so callers scan both ways.
     */
    public static int binarySearchHashes(int size, int hash, int[] hashes) {
        int low = 0;
        int high = size - 1;
        int mid;
        while (low <= high) {
            // Addition binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift
            // keeps the midpoint non-negative even if the sum overflows int.
            mid = low + high >>> 1;

            int hashMid;
            try {
                hashMid = hashes[mid];
            } catch (ArrayIndexOutOfBoundsException e) {
                // An index outside hashes means size no longer fits the arrays, so it is reported
                // as a concurrent modification rather than an array error.
                throw new ConcurrentModificationException();
            }

            if (hashMid < hash) {
                low = mid + 1;
            } else {
                if (hashMid <= hash) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        mid = low;
        // low is where hash would go to keep the order; its complement is always negative, so
        // callers tell found from absent by the sign.
        return ~mid;
    }

    // Keeps arrays of size 4 and 8 in a small static pool for reuse.
    public static void freeArrays(int[] hashes, Object[] array, int size) {
        if (hashes.length == 8) {
            synchronized (CompactArrayMap.class) {
                if (twiceBaseCacheSize < CACHE_SIZE) {
                    // The freed array becomes the pool node itself: slot 0 links to the previous
                    // head and slot 1 carries the hash array, so no extra object is needed.
                    array[0] = twiceBaseCache;
                    array[1] = hashes;
                    // Clears key and value references from slot 2 up to the last used slot, so a
                    // pooled array keeps no entries reachable.
                    for (int i = (size << 1) - 1; i >= 2; --i) {
                        array[i] = null;
                    }
                    twiceBaseCache = array;
                    ++twiceBaseCacheSize;
                }
            }
        } else if (hashes.length == 4) {
            synchronized (CompactArrayMap.class) {
                if (baseCacheSize < CACHE_SIZE) {
                    array[0] = baseCache;
                    array[1] = hashes;
                    for (int i = (size << 1) - 1; i >= 2; --i) {
                        array[i] = null;
                    }
                    baseCache = array;
                    ++baseCacheSize;
                }
            }
        }
    }

    /**
     * Null keys are stored with hash 0, so this searches for 0 and then checks the run of entries
     * sharing that hash. It returns -1 for an empty map, or the negative complement of an
     * insertion point when no null key exists.
     */
    public final int indexOfNull() {
        int size = this.size;
        if (size == 0) {
            return -1;
        }
        int index = binarySearchHashes(size, 0, hashes);
        if (index < 0) {
            return index;
        } else if (null == array[index << 1]) {
            return index;
        }
        final int hash = 0;
        int end;
        // Scans forward through the run of equal hashes; afterwards end is one past the run, which
        // is where a new null-key entry would be inserted.
        for (end = index + 1; end < size && hashes[end] == hash; ++end) {
            if (null == array[end << 1]) {
                return end;
            }
        }
        // Scans backward through the part of the run left of the search result.
        for (int i = index - 1; i >= 0 && hashes[i] == hash; --i) {
            if (null == array[i << 1]) {
                return i;
            }
        }
        // Not found: the complement of end tells put to insert after every entry with hash 0.
        return ~end;
    }

    /**
     * Same search as indexOfNull but compares keys with equals, so key must be non-null;
     * indexOfKey ensures this by sending null to indexOfNull. Keys that collide on hashCode sit
     * next to each other, hence the scans in both directions.
     */
    public final int indexOfHashAndKey(int hash, Object key) {
        int size = this.size;
        if (size == 0) {
            return -1;
        }
        int index = binarySearchHashes(size, hash, hashes);

        if (index < 0) {
            return index;
        }
        if (key.equals(array[index << 1])) {
            return index;
        }
        int end;
        for (end = index + 1; end < size && hashes[end] == hash; ++end) {
            if (key.equals(array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; --i) {
            if (key.equals(array[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    public final int indexOfKey(Object key) {
        // Null keys take the hash-0 path, and other keys use their own hashCode, the same hash
        // that put stored.
        return key == null ? indexOfNull() : indexOfHashAndKey(key.hashCode(), key);
    }

    // Takes arrays of size 4 or 8 from the pool when available, otherwise allocates new ones.
    public final void allocArrays(final int size) {
        if (size == 8) {
            synchronized (CompactArrayMap.class) {
                if (twiceBaseCache != null) {
                    final Object[] array = twiceBaseCache;
                    this.array = array;
                    // Popping takes the head off the linked pool: slot 0 gives the next head and
                    // slot 1 the hash array, and both slots are cleared before the array is used
                    // for entries.
                    twiceBaseCache = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[0] = array[1] = null;
                    --twiceBaseCacheSize;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (CompactArrayMap.class) {
                if (baseCache != null) {
                    final Object[] array = baseCache;
                    this.array = array;
                    baseCache = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[0] = array[1] = null;
                    --baseCacheSize;
                    return;
                }
            }
        }
        // Any other capacity, or an empty pool, gets fresh arrays of n hashes and 2n slots. Either
        // way the map's arrays are replaced outright, so callers save the old ones first to copy
        // entries across.
        hashes = new int[size];
        array = new Object[size << 1];
    }

    /**
     * Linear scan of the odd value slots, using equals or a null test; it returns the entry index,
     * so slot 5 gives entry 2, or -1 when no value matches the argument.
     */
    public final int indexOfValue(final Object key) {
        final int N = size * 2;
        final Object[] array = this.array;
        if (key == null) {
            for (int i = 1; i < N; i += 2) {
                if (array[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (int i = 1; i < N; i += 2) {
                if (key.equals(array[i])) {
                    return i >> 1;
                }
            }
        }
        return -1;
    }

    /**
     * Removes the entry at index and returns its old value; the index must be below size, as
     * remove ensures by calling indexOfKey first.
     */
    public final Object removeAt(int index) {
        final Object[] array = this.array;
        final int index2 = index << 1;
        final Object old = array[index2 + 1];
        final int size = this.size;
        int nsize;
        // Removing the only entry hands both arrays to freeArrays and drops back to the empty
        // arrays.
        if (size <= 1) {
            freeArrays(hashes, array, size);
            hashes = AdUrlBuilder.EMPTY_INTS;
            this.array = AdUrlBuilder.EMPTY_OBJECTS;
            nsize = 0;
        } else {
            nsize = size - 1;
            final int[] hashes = this.hashes;
            final int n = hashes.length;
            final int n2 = 8;
            // Shrinks the storage when less than a third of it is in use.
            if (n > n2 && size < hashes.length / 3) {
                // New capacity is one and a half times the current count, but at least 8. For
                // example, capacity 24 holding 7 entries shrinks to 8, which the pool can supply,
                // and capacity 30 holding 9 shrinks to 13.
                final int n3 = (size > n2) ? (size + (size >> 1)) : 8;
                allocArrays(n3);
                // allocArrays replaced the arrays, and the old ones kept in locals are the copy
                // source; a changed size means the map was modified meanwhile.
                if (size != this.size) {
                    throw new ConcurrentModificationException();
                }
                // Copies the entries before index, then the entries after it moved down by one, so
                // the removed entry is left out.
                if (index > 0) {
                    System.arraycopy(hashes, 0, this.hashes, 0, index);
                    System.arraycopy(array, 0, this.array, 0, index2);
                }
                if (index < nsize) {
                    System.arraycopy(hashes, index + 1, this.hashes, index, nsize - index);
                    System.arraycopy(array, index + 1 << 1, this.array, index2, nsize - index << 1);
                }
            } else {
                // When capacity stays the same, later entries are shifted left by one in both
                // arrays.
                if (index < nsize) {
                    final int n4 = index + 1;
                    System.arraycopy(hashes, n4, hashes, index, nsize - index);
                    final Object[] array2 = this.array;
                    System.arraycopy(array2, n4 << 1, array2, index2, nsize - index << 1);
                }
                final Object[] array3 = this.array;
                final int n5 = nsize << 1;
                // Nulls the key and value slots vacated at the end, so the array no longer
                // references the moved last entry.
                array3[n5] = (array3[n5 + 1] = null);
            }
        }
        if (size != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = nsize;
        return old;
    }

    @Override
    public void clear() {
        // Swaps in the empty arrays and resets size before the old arrays go to the pool, so the
        // map is already empty while freeArrays runs.
        final int size = this.size;
        if (size > 0) {
            final int[] hashes = this.hashes;
            final Object[] array = this.array;
            this.hashes = AdUrlBuilder.EMPTY_INTS;
            this.array = AdUrlBuilder.EMPTY_OBJECTS;
            this.size = 0;
            freeArrays(hashes, array, size);
        }
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @Override
    public Set entrySet() {
        // The entry set is created once and cached in MapCollections; later calls return the same
        // view.
        MapCollections collections = getCollection();
        if (collections.entrySet == null) {
            collections.entrySet = new ArrayMapEntrySet(collections, 0);
        }
        return (ArrayMapEntrySet) collections.entrySet;
    }

    @Override
    public boolean equals(Object object) {
        // Maps are equal when their sizes match and each key here maps to an equal value in the
        // other map; a null value matches only if the other map has that key with null. A
        // NullPointerException or ClassCastException from the other map's lookups makes the result
        // false.
        if (this == object) {
            return true;
        }
        if (object instanceof CompactArrayMap) {
            final CompactArrayMap map = (CompactArrayMap) object;
            if (size() != map.size()) {
                return false;
            }
            try {
                for (int i = 0; i < size; ++i) {
                    Object key = array[i << 1];
                    final Object mine = array[(i << 1) + 1];
                    final Object theirs = map.get(key);
                    if (mine == null) {
                        if (theirs != null || !map.containsKey(key)) {
                            return false;
                        }
                        continue;
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                }
                return true;
            } catch (final NullPointerException ignored) {
            } catch (final ClassCastException ignored2) {
            }
            return false;
        } else if (object instanceof Map) {
            // Other Map implementations get the same comparison through the Map interface alone.
            final Map<?, ?> map2 = (Map) object;
            if (size() != map2.size()) {
                return false;
            }
            try {
                for (int i = 0; i < size; ++i) {
                    Object key = array[i << 1];
                    final Object mine = array[(i << 1) + 1];
                    final Object theirs = map2.get(key);
                    if (mine == null) {
                        if (theirs != null || !map2.containsKey(key)) {
                            return false;
                        }
                        continue;
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                }
                return true;
            } catch (final NullPointerException ignored3) {
            } catch (final ClassCastException ignored4) {
            }
            return false;
        }
        return false;
    }

    @Override
    public Object get(Object key) {
        final int index = indexOfKey(key);
        return (index >= 0) ? array[(index << 1) + 1] : null;
    }


    @Override
    public int hashCode() {
        // Sums stored key hash XOR value hash over all entries, which is the Map hashCode
        // convention, so an equal map of another Map type gives the same result.
        final int[] hashes = this.hashes;
        final Object[] array = this.array;
        int result = 0;
        int i = 0;
        for (int v = 1, s = size; i < s; ++i, v += 2) {
            final Object value = array[v];
            result += hashes[i] ^ ((value == null) ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public boolean isEmpty() {
        return size <= 0;
    }

    @Override
    public Set keySet() {
        // Keys come from the same ArrayMapEntrySet class built with 1 instead of 0, also cached
        // after first use.
        MapCollections collections = getCollection();
        if (collections.keySet == null) {
            collections.keySet = new ArrayMapEntrySet(collections, 1);
        }
        return (ArrayMapEntrySet) collections.keySet;
    }

    @Override
    public Object put(Object key, Object value) {
        // A hit overwrites the value in place and returns the old one. A miss turns the negative
        // search result into an insertion index, grows full storage, shifts later entries right
        // and returns null.
        final int size = this.size;
        final int hash;
        int hashCode = 0;
        int index;
        if (key == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hashCode = key.hashCode();
            hash = hashCode;
            index = indexOfHashAndKey(hash, key);
        }
        if (index >= 0) {
            // Converts the entry index to its value slot.
            index = (index << 1) + 1;
            final Object old = array[index];
            array[index] = value;
            return old;
        }
        index = ~index;
        if (size >= hashes.length) {
            // From 8 entries on, capacity becomes one and a half times size; from 4 to 7 it
            // becomes 8, and below 4 it becomes 4. For example, a full map of 12 grows to 18, and
            // a full map of 4 grows to 8, a size the pool can supply.
            final int n2 = (size >= 8) ? (size + (size >> 1)) : ((size >= 4) ? 8 : 4);
            final int[] oldHashes = hashes;
            final Object[] oldArray = this.array;
            allocArrays(n2);
            if (size != this.size) {
                throw new ConcurrentModificationException();
            }
            // Copies every old entry into the larger arrays; afterwards the old arrays go back to
            // the pool if their capacity is 4 or 8.
            if (hashes.length > 0) {
                System.arraycopy(oldHashes, 0, hashes, 0, oldHashes.length);
                System.arraycopy(oldArray, 0, array, 0, oldArray.length);
            }
            freeArrays(oldHashes, oldArray, size);
        }
        // Opens a gap at index by moving the entries from index on one place right, which keeps
        // hashes sorted.
        if (index < size) {
            System.arraycopy(hashes, index, hashes, index + 1, size - index);
            System.arraycopy(array, index << 1, array, index + 1 << 1, this.size - index << 1);
        }
        // Writes the new entry only if size is unchanged and the gap lies inside the arrays;
        // otherwise the exception is thrown without inserting.
        if (size == this.size && index < hashes.length) {
            hashes[index] = hash;
            array[index << 1] = key;
            array[(index << 1) + 1] = value;
            ++this.size;
            return null;
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public void putAll(Map map) {
        // Grows once to fit the current entries plus every incoming one, so the puts below need no
        // further growth; keys already present are only replaced, leaving spare capacity.
        final int width = map.size() + size;
        final int osize = this.size;
        if (hashes.length < width) {
            final int[] ohashes = hashes;
            final Object[] oarray = this.array;
            allocArrays(width);
            if (this.size > 0) {
                System.arraycopy(ohashes, 0, hashes, 0, osize);
                System.arraycopy(oarray, 0, array, 0, osize << 1);
            }
            freeArrays(ohashes, oarray, osize);
        }
        if (this.size != osize) {
            throw new ConcurrentModificationException();
        }

        // Each incoming entry goes through put, so ordering and replacement rules hold as they do
        // for single inserts.
        for (Object o : map.entrySet()) {
            Entry e = (Entry) o;
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public Object remove(Object key) {
        // Returns null both when the key is absent and when the key mapped to null.
        final int index = indexOfKey(key);
        return (index >= 0) ? removeAt(index) : null;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // Starts with room for about 28 characters per entry.
        final StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; ++i) {
            if (i > 0) {
                buffer.append(", ");
            }
            final Object key = array[i << 1];
            // A map stored inside itself prints as (this Map) instead of recursing into its own
            // toString without end.
            if (key != this) {
                buffer.append(key);
            } else {
                buffer.append("(this Map)");
            }
            buffer.append('=');
            final Object value = array[(i << 1) + 1];
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    @Override
    public Collection values() {
        MapCollections collections = getCollection();
        if (collections.values == null) {
            collections.values = new ArrayMapValues(collections);
        }
        return (ArrayMapValues) collections.values;
    }

    /**
     * A single MapCollections per map, made on first use and bound to this map, backs the entry,
     * key and value views.
     */
    private MapCollections getCollection() {
        if (this.collections == null) {
            this.collections = new MapCollections(this);
        }
        return this.collections;
    }
}

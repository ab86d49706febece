/*
 * Declares adding and removing consumers of Integer trim-memory values.
 */
package app.compat;

public interface TrimMemoryProvider {
    void addOnTrimMemoryListener(androidx.core.util.Consumer<Integer> listener);

    void removeOnTrimMemoryListener(androidx.core.util.Consumer<Integer> listener);
}

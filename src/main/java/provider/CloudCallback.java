/*
 * A single-method interface, so a Java lambda or Kotlin SAM conversion can implement it.
 */
package provider;

/**
 * Told when the work on one item is done, whatever its result.
 */
public interface CloudCallback {
    void onDone();
}

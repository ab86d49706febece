package b1;

/**
 * Told when the user skips a splash ad.
 */
public interface SkipListener {
}

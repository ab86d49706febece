/*
 * Implementers write only onRun; the default run forwards each call to it.
 */
package result;

/**
 * A unit of SDK work; posting it anywhere a Runnable goes runs {@link #onRun()}.
 */
public interface Task extends Runnable {
    void onRun();

    @Override
    default void run() {
        onRun();
    }
}

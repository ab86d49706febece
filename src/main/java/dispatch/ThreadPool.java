/*
 * The flag is an AtomicBoolean, so threads can read and flip it without a lock; it starts false,
 * meaning no sweep is running.
 */
package dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The offline ad manager's state: whether a sweep of offline files is running.
 */
public final class ThreadPool {
    public final AtomicBoolean inProgress = new AtomicBoolean(false);
}

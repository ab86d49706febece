package com.cloud.hisavana.sdk;

import java.util.UUID;

/**
 * The SDK's stored state. idGenerator holds the id of the splash ad that shows now; it is reset
 * when that splash ends (closed, timed out or failed).
 */
public final class AdStorage {
    public static final IdGenerator idGenerator = new IdGenerator();

    public static final class IdGenerator {
        public volatile String current;

        public String next() {
            current = UUID.randomUUID().toString();
            return current;
        }

        public void reset() {
            current = null;
        }
    }
}

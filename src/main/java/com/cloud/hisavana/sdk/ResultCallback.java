/*
 * Callback with four empty default methods, so an implementer overrides only the results it
 * expects and ignores the others.
 */
package com.cloud.hisavana.sdk;

import java.util.ArrayList;

/**
 * Result of an SDK task: a tagged list of ads, or a single result, a timeout or completion.
 */
public interface ResultCallback {
    default void onResult(String tag, ArrayList list) {}

    default void onResult(String result) {}

    default void onTimeout() {}

    default void onComplete() {}
}

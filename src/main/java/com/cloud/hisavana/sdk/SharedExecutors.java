/*
 * Holds one process-wide pool of five threads, shared through a static field.
 */
package com.cloud.hisavana.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SharedExecutors {

    public static final ExecutorService executor = Executors.newFixedThreadPool(5);

}

/*
 * Holds one DatabaseHelper for "tornetra.db", created on first use of the class.
 */
package com.cloud.hisavana.sdk;

import app.util.AppUtils;
import storage.DatabaseHelper;

public abstract class DatabaseHolder {
    public static final DatabaseHelper database = new DatabaseHelper(AppUtils.getContext(), "tornetra.db", null, 3140, 1);
}

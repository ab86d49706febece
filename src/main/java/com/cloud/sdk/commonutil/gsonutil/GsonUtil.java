/*
 * Wraps one shared Gson instance for json parsing and writing.
 */
package com.cloud.sdk.commonutil.gsonutil;

import com.google.gson.Gson;

/**
 * Json in and out with one Gson; a parse failure comes out as a GsonParseException.
 */
public final class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) throws GsonParseException {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            throw new GsonParseException(e);
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static final class GsonParseException extends Exception {
        public GsonParseException(Throwable cause) {
            super(cause);
        }
    }
}

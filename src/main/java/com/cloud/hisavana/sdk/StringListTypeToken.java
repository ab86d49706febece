package com.cloud.hisavana.sdk;

import java.util.List;

import types.TypeHolder;

/**
 * The subclass keeps the List<? extends String> type argument at runtime, which erasure would drop
 * from a plain instance.
 */
public final class StringListTypeToken extends TypeHolder<List<? extends String>> {
}

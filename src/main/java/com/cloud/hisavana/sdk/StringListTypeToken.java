/*
 * Gson type token that keeps List<? extends String> for deserialising JSON string lists.
 */
package com.cloud.hisavana.sdk;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}

// Stand-in for an outside SDK's Gson type adapters under a renamed name, one per kind (3 BigDecimal,
// 4 boolean, 5 double, 6 float, 7 int, 8 long, 9 String), handing on to Gson's own adapters.
package com.google.gson

import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class b_2<T>(val kind: Int) : TypeAdapter<T>() {
    @Suppress("UNCHECKED_CAST")
    private val adapter = when (kind) {
        3 -> TypeAdapters.BIG_DECIMAL
        4 -> TypeAdapters.BOOLEAN
        5 -> TypeAdapters.DOUBLE
        6 -> TypeAdapters.FLOAT
        7 -> TypeAdapters.INTEGER
        8 -> TypeAdapters.LONG
        else -> TypeAdapters.STRING
    } as TypeAdapter<T>

    override fun write(out: JsonWriter, value: T) = adapter.write(out, value)

    override fun read(reader: JsonReader): T = adapter.read(reader)
}

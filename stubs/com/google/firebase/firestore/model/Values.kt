// Stand-in for Firestore's model internals: DatabaseId, the type order of a value (Values) and the server-timestamp
// fields (ServerTimestamps).
package com.google.firebase.firestore.model

import com.google.firestore.v1.Value.ValueTypeCase
import com.google.protobuf.Timestamp
import shared.ProtoValue

data class DatabaseId(@JvmField val projectId: String, @JvmField val databaseId: String)

object Values {
    /** 0 null, 1 boolean, 2 number, 3 timestamp, 4 server timestamp, 5 string, 6 blob, 7 reference, 8 geo point, 9 array, 10 vector, 11 map. */
    @JvmStatic
    fun typeOrder(value: ProtoValue): Int = when (value.getValueTypeCase()) {
        ValueTypeCase.NULL_VALUE -> 0
        ValueTypeCase.BOOLEAN_VALUE -> 1
        ValueTypeCase.INTEGER_VALUE, ValueTypeCase.DOUBLE_VALUE -> 2
        ValueTypeCase.TIMESTAMP_VALUE -> 3
        ValueTypeCase.STRING_VALUE -> 5
        ValueTypeCase.BYTES_VALUE -> 6
        ValueTypeCase.REFERENCE_VALUE -> 7
        ValueTypeCase.GEO_POINT_VALUE -> 8
        ValueTypeCase.ARRAY_VALUE -> 9
        // Other cases give -1 here; Firestore fails on a value with no type set.
        ValueTypeCase.MAP_VALUE -> when (value.getMapValue().fieldsMap["__type__"]?.value) {
            "server_timestamp" -> 4
            "__vector__" -> 10
            else -> 11
        }
        else -> -1
    }
}

object ServerTimestamps {
    /**
     * No recursion here; Firestore unwraps a previous value that is itself a server timestamp.
     */
    @JvmStatic
    fun getPreviousValue(value: ProtoValue): ProtoValue? = value.getMapValue().fieldsMap["__previous_value__"]

    @JvmStatic
    fun getLocalWriteTime(value: ProtoValue): Timestamp = value.getMapValue().fieldsMap["__local_write_time__"]!!.getTimestampValue()
}

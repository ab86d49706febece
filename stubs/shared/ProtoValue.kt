// Stand-in for Firestore's protobuf Value (internal): a value of one of Firestore's types with its typed getters. A
// reference is a Reference (resource name), a geo point a LatLng, an array a List, a map a Map of ProtoValues.
package shared

import com.google.firestore.v1.Value.ValueTypeCase
import com.google.protobuf.Timestamp

class ProtoValue(val value: Any?) {
    class Reference(val name: String)
    class LatLng(private val latitude: Double, private val longitude: Double) {
        fun getLatitude() = latitude
        fun getLongitude() = longitude
    }
    class ArrayValue(val valuesList: List<ProtoValue>) {
        val valuesCount get() = valuesList.size
    }
    class MapValue(val fieldsMap: Map<String, ProtoValue>)

    fun getValueTypeCase(): ValueTypeCase = when (value) {
        null -> ValueTypeCase.NULL_VALUE
        is Boolean -> ValueTypeCase.BOOLEAN_VALUE
        is Int, is Long -> ValueTypeCase.INTEGER_VALUE
        is Number -> ValueTypeCase.DOUBLE_VALUE
        is Timestamp -> ValueTypeCase.TIMESTAMP_VALUE
        is String -> ValueTypeCase.STRING_VALUE
        is ByteArray -> ValueTypeCase.BYTES_VALUE
        is Reference -> ValueTypeCase.REFERENCE_VALUE
        is LatLng -> ValueTypeCase.GEO_POINT_VALUE
        is List<*> -> ValueTypeCase.ARRAY_VALUE
        is Map<*, *> -> ValueTypeCase.MAP_VALUE
        else -> ValueTypeCase.VALUETYPE_NOT_SET
    }

    /**
     * Each getter casts, so asking for a type the value does not hold throws ClassCastException in
     * this stub, unlike protobuf's Value, whose getters then give the type's default.
     */
    fun getBooleanValue() = value as Boolean
    fun getIntegerValue() = (value as Number).toLong()
    fun getDoubleValue() = (value as Number).toDouble()
    fun getTimestampValue() = value as Timestamp
    fun getStringValue() = value as String
    fun getBytesValue() = value as ByteArray
    fun getReferenceValue() = (value as Reference).name
    fun getGeoPointValue() = value as LatLng
    @Suppress("UNCHECKED_CAST")
    fun getArrayValue() = ArrayValue(value as List<ProtoValue>)
    @Suppress("UNCHECKED_CAST")
    fun getMapValue() = MapValue(value as Map<String, ProtoValue>)
}

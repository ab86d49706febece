// Stand-in for Transsion Athena's event data: named values in the order added.
package com.transsion.athena.data

class TrackData {
    val values = LinkedHashMap<String, String?>()

    fun add(key: String, value: String?): TrackData {
        values[key] = value
        return this
    }
}

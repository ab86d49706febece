// Stand-in for Firebase's public Timestamp.
package com.google.firebase

/**
 * No range check here; Firebase's Timestamp throws IllegalArgumentException for nanoseconds
 * outside 0 to 999,999,999.
 */
data class Timestamp(val seconds: Long, val nanoseconds: Int)

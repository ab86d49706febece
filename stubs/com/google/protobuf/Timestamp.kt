// Stand-in for protobuf's Timestamp (as Firestore stores it).
package com.google.protobuf

/**
 * Built by constructor here; protobuf's Timestamp is built through newBuilder().
 */
class Timestamp(val seconds: Long, val nanos: Int)

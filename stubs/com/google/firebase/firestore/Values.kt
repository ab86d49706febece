// Stand-in for Firestore's public value classes Blob, GeoPoint and VectorValue.
package com.google.firebase.firestore

class Blob(val bytes: ByteArray)

/**
 * No range check; Firestore's GeoPoint rejects a latitude outside -90 to 90 or a longitude outside
 * -180 to 180.
 */
data class GeoPoint(val latitude: Double, val longitude: Double)

class VectorValue(val values: DoubleArray)

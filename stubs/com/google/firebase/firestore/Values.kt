// Stand-in for Firestore's public value classes under their renamed names: b_2 Blob, q_2 GeoPoint, A_2 VectorValue.
package com.google.firebase.firestore

class b_2(val bytes: ByteArray)

data class q_2(val latitude: Double, val longitude: Double)

class A_2(val values: DoubleArray)

// Stand-in for protobuf-lite's MessageLite, the message type a library branch of
// app/dispatch/DispatchTask.kt passes on.
package com.google.protobuf

/**
 * Declares none of protobuf's MessageLite methods, such as toByteArray and getSerializedSize.
 */
interface MessageLite

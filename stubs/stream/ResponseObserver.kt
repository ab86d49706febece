// Stand-in for Firestore's AbstractStream.StreamObserver (the stream it feeds), used by a library
// branch of app/dispatch/DispatchTask.kt.
package stream

class ResponseObserver(@JvmField val stream: Any?)

// Stand-in for profileinstaller's DeviceProfileWriter (its diagnostics callback) under the renamed
// name a library branch of app/dispatch/DispatchTask.kt (kind 5) uses.
package androidx.compose.foundation.lazy.staggeredgrid

class n_2(@JvmField val c: Any?)

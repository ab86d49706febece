// Stand-in for androidx.activity's ActivityResultRegistry.CallbackAndContract (its callback),
// read by a library branch of app/dispatch/DispatchTask.kt (kind 1).
package androidx.activity.result

class g_2(@JvmField val a: Any?)

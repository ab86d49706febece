// Stand-in for profileinstaller's DiagnosticsCallback result method, called by a library branch of
// app/dispatch/DispatchTask.kt (kind 5).
package androidx.profileinstaller

import java.io.Serializable

fun interface a_2 {
    fun a(code: Int, data: Serializable?)
}

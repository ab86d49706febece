// Stand-in for OMID's view check under a renamed name: b(view) gives why a view is not visible, or null.
package android.support.v4.media.session

import android.view.View

object g_2 {
    @JvmStatic
    fun b(view: View): String? = when {
        view.visibility != View.VISIBLE -> "viewInvisible"
        view.alpha == 0f -> "viewAlphaZero"
        else -> null
    }
}

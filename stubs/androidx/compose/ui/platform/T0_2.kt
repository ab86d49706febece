// Stand-in for Compose's pooling-container listener under its renamed name (internal): a.c() disposes the view's composition.
package androidx.compose.ui.platform

class T0_2(view: AbstractComposeView) {
    @JvmField val a = Disposer(view)

    class Disposer(private val view: AbstractComposeView) {
        fun c() = view.disposeComposition()
    }
}

package app.share

import A7.f
import E7.a0_2
import E7.f0_2
import E7.r0_2
import E7.s0_2

import app.tornetra.view.AdContainerView
import banner.BannerView2

import android.view.ViewGroup
import android.widget.Toast

import com.welroto.easy.converter.ShareVideoActivity
import com.welroto.easy.files.finder.seeker.SeekerFragment

/** Holds several one-argument lambda bodies; [kind] selects which one runs on [target]. */
class ViewLambda(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val builder = p1 as C7.a_2
            C7.a_2.a(builder, "type", r0_2.b)
            val b1 = target as f<Any>
            C7.a_2.a(
                builder, "value",
                S0.f.e(
                    "kotlinx.serialization.Polymorphic<" + b1.a_4.simpleName + ">",
                    C7.k_2.d,
                    arrayOf<C7.g_2>()
                )
            )
            // Copies b from the captured target onto the builder.
            builder.b = b1.b
            Unit
        }
        1 -> (target as C7.h_2).let {
            // p1 must be an index that is valid in both f and g.
            val i = p1 as Int
            "${it.f[i]}: ${it.g[i].f()}"
        }
        2 -> {
            (p1 as C7.a_2).b = (target as a0_2).b
            Unit
        }
        3 -> (target as f0_2).let {
            val i = p1 as Int
            "${it.e[i]}: ${it.e(i).f()}"
        }
        4 -> (target as s0_2).let {
            val builder = p1 as C7.a_2
            C7.a_2.a(builder, "first", it.a.a())
            C7.a_2.a(builder, "second", it.b.a())
            C7.a_2.a(builder, "third", it.c.a())
            Unit
        }
        // Android throws IllegalStateException when a view that already has a parent is added to
        // another one.
        5 -> (target as BannerView2).let {
            // Detach from any previous parent before handing the view out again
            if (it.parent != null) {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            it
        }
        6 -> (target as AdContainerView).let {
            // This is the same detach as kind 5. A parent that is not a ViewGroup is left
            // attached.
            if (it.parent != null) {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            it
        }
        7 -> (target as () -> Any?).let {
            // The value is truncated through toFloat().toInt(), so 2.7 becomes 2.
            val offset = t7.a_2.b((it() as Number).toFloat().toInt(), 0)
            R.h_2(offset)
        }
        8 -> (target as SeekerFragment).let {
            val f1 = p1 as Float
            // When onSeek is null, the seek is dropped silently.
            it.onSeek?.invoke(f1)
            Unit
        }
        else -> (target as ShareVideoActivity).let {
            val map = p1 as Map<*, *>
            // A non-empty map loads the video, and only if videoUri is set. An empty map shows the
            // denial toast.
            if (map.isNotEmpty()) {
                it.videoUri?.let { uri -> it.shareVideoViewModel.videoSource.load(uri) }
            } else {
                Toast.makeText(
                    it, "Permission denied",
                    Toast.LENGTH_SHORT
                ).show()
            }
            Unit
        }
    }
}

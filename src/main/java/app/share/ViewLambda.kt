/*
 * Bundles one-argument lambda bodies over a captured target; kind picks the branch, and target and
 * p1 are cast to the types that branch needs. The branches fill class descriptor builders, format
 * one element of a descriptor as "name: serialName", detach ad views from their parent so they can
 * be attached again, turn a number from a lambda into a horizontal IntOffset, pass a seek value on
 * and handle a permission result.
 */
package app.share

import E7.a0_2
import E7.s0_2

import app.tornetra.view.AdContainerView
import com.google.android.gms.ads.AdView

import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.ui.unit.IntOffset

import com.welroto.easy.converter.ShareVideoActivity
import com.welroto.easy.files.finder.seeker.SeekerFragment

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Holds several one-argument lambda bodies; [kind] selects which one runs on [target]. */
@OptIn(InternalSerializationApi::class)
class ViewLambda(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Builds the two-element layout that kind 0 of ActivityLambda asks for: a "type"
            // string and a "value" whose contextual descriptor name carries the base class's
            // simple name, such as kotlinx.serialization.Polymorphic<Shape> for base class Shape.
            val builder = p1 as ClassSerialDescriptorBuilder
            builder.element("type", String.serializer().descriptor)
            val b1 = target as PolymorphicSerializer<Any>
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + b1.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                    *arrayOf<SerialDescriptor>()
                )
            )
            Unit
        }
        1 -> (target as SerialDescriptor).let {
            // p1 must be an index of one of the descriptor's elements.
            val i = p1 as Int
            "${it.getElementName(i)}: ${it.getElementDescriptor(i).serialName}"
        }
        2 -> {
            (p1 as ClassSerialDescriptorBuilder).annotations = (target as a0_2).b
            Unit
        }
        // Same as kind 1: index 0 of an element named "id" whose descriptor's serialName is
        // kotlin.Int gives "id: kotlin.Int".
        3 -> (target as SerialDescriptor).let {
            val i = p1 as Int
            "${it.getElementName(i)}: ${it.getElementDescriptor(i).serialName}"
        }
        4 -> (target as s0_2).let {
            val builder = p1 as ClassSerialDescriptorBuilder
            // The elements are added in this fixed order, so their indices are 0, 1 and 2.
            builder.element("first", it.a.descriptor)
            builder.element("second", it.b.descriptor)
            builder.element("third", it.c.descriptor)
            Unit
        }
        5 -> (target as AdView).let {
            // Detach from any previous parent before handing the view out again
            if (it.parent != null) {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            it
        }
        6 -> (target as AdContainerView).let {
            // Same detaching as kind 5; a parent that is not a ViewGroup leaves the view attached.
            if (it.parent != null) {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            it
        }
        7 -> (target as () -> Any?).let {
            // toFloat and then toInt truncates toward zero, so 12.7 gives x = 12; y is always 0.
            val offset = IntOffset((it() as Number).toFloat().toInt(), 0)
            offset
        }
        8 -> (target as SeekerFragment).let {
            val f1 = p1 as Float
            // If onSeek is not set, the value is dropped.
            it.onSeek?.invoke(f1)
            Unit
        }
        else -> (target as ShareVideoActivity).let {
            val map = p1 as Map<*, *>
            // A non-empty map with every permission granted loads the video, and only if pendingUri
            // is set. A denied permission, or an empty map, shows the denial toast.
            if (map.isNotEmpty() && map.values.all { it == true }) {
                it.pendingUri?.let { uri -> it.shareVideoViewModel.repository.importVideo(uri) }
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

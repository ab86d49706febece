/*
 * Bundles one-argument lambda bodies that capture no state; kind picks the branch and p1 is cast
 * to the type that branch needs, so a wrong argument type throws ClassCastException. The branches
 * look up serializers with an interface fallback, fill a descriptor builder with JSON element
 * names, show a loaded ad, set navigation options and set a layer's alpha.
 */
package app.share

import app.model.serial.DefaultValueProvider
import app.model.serial.LazyDescriptor
import app.tornetra.view.AdContainerView
import com.google.android.gms.ads.AdView
import com.cloud.hisavana.sdk.common.util.AdUtils

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

import kotlin.reflect.KClass

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.serializerOrNull

import navigation.ConverterVideo

/** Holds several one-argument lambda bodies without captured state; [kind] selects which one runs. */
@OptIn(InternalSerializationApi::class)
class NavLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val clazz = p1 as KClass<Any>
            // PolymorphicSerializer(clazz) is tried only when the first lookup returns null and clazz
            // is an interface; otherwise the result is null.
            clazz.serializerOrNull() ?: (if (clazz.java.isInterface) PolymorphicSerializer(clazz) else null)
        }
        // Same lookup as kind 0, but a found serializer is wrapped with nullable so it also
        // accepts null; a failed lookup stays null.
        1 -> {
            val clazz = p1 as KClass<Any>
            (clazz.serializerOrNull() ?: (if (clazz.java.isInterface) PolymorphicSerializer(clazz) else null))
                ?.let { it.nullable }
        }
        // Branches 2, 4 and 6 only cast their argument and return Unit.
        2 -> (p1 as ClassSerialDescriptorBuilder).let {}
        3 -> (p1 as ClassSerialDescriptorBuilder).let {
            // Each element gets a LazyDescriptor over a DefaultValueProvider numbered 0 to 4, in
            // the same order as the elements.
            it.element("JsonPrimitive", LazyDescriptor(DefaultValueProvider(0)))
            it.element("JsonNull", LazyDescriptor(DefaultValueProvider(1)))
            it.element("JsonLiteral", LazyDescriptor(DefaultValueProvider(2)))
            it.element("JsonObject", LazyDescriptor(DefaultValueProvider(3)))
            it.element("JsonArray", LazyDescriptor(DefaultValueProvider(4)))
            Unit
        }
        4 -> (p1 as AdView).let {}
        5 -> (p1 as AdContainerView).let {
            // show() runs only when loadState equals 4 and the ad in currentAd is valid.
            if (it.adImpl.loadState == 4 && !AdUtils.isAdInvalid(it.adImpl.currentAd)) {
                it.adImpl.show()
            }
        }
        6 -> (p1 as Map<*, *>).let {}
        // Pops back to the ConverterVideo destination and saves the popped state; launchSingleTop
        // keeps the target from being stacked twice, and restoreState brings its saved state back.
        7 -> (p1 as NavOptionsBuilder).let {
            it.popUpTo(ConverterVideo::class) {
                saveState = true
            }
            it.launchSingleTop = true
            it.restoreState = true
        }
        8 -> {
            (p1 as PopUpToBuilder).saveState = true
            Unit
        }
        else -> (p1 as GraphicsLayerScope).let {
            it.alpha = 0.99f
            Unit
        }
    }
}

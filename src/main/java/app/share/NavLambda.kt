package app.share

import A7.f
import E7.d0_2

import app.tornetra.view.AdContainerView
import banner.BannerView2

import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.graphics.Y_2
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

import kotlin.reflect.KClass

import navigation.ConverterVideo

/** Holds several one-argument lambda bodies without captured state; [kind] selects which one runs. */
class NavLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val clazz = p1 as KClass<Any>
            // f(clazz) is tried only when the first lookup returns null and d0_2.g(clazz) holds;
            // otherwise the result is null.
            android.support.v4.media.session.g_2.t(clazz) ?: (if (d0_2.g(clazz)) f(clazz) else null)
        }
        1 -> {
            val clazz = p1 as KClass<Any>
            (android.support.v4.media.session.g_2.t(clazz) ?: (if (d0_2.g(clazz)) f(clazz) else null))
                ?.let { s3.d_2.r(it) }
        }
        // The cast still throws if p1 has the wrong type.
        2 -> (p1 as C7.a_2).let {}
        3 -> (p1 as C7.a_2).let {
            // The five entries are registered in a fixed order with arguments 0 to 4.
            C7.a_2.a(it, "JsonPrimitive", F7.g_2(F7.e_2(0)))
            C7.a_2.a(it, "JsonNull", F7.g_2(F7.e_2(1)))
            C7.a_2.a(it, "JsonLiteral", F7.g_2(F7.e_2(2)))
            C7.a_2.a(it, "JsonObject", F7.g_2(F7.e_2(3)))
            C7.a_2.a(it, "JsonArray", F7.g_2(F7.e_2(4)))
            Unit
        }
        4 -> (p1 as BannerView2).let {}
        5 -> (p1 as AdContainerView).let {
            // G() runs only when b equals 4 and the check on J is false.
            if (it.adImpl.b == 4 && !com.cloud.tornetra.sdk.common.util.a_2.a(it.adImpl.J)) {
                it.adImpl.G()
            }
        }
        6 -> (p1 as Map<*, *>).let {}
        7 -> (p1 as NavOptionsBuilder).let {
            // This keeps a single copy of the destination on top and restores its saved state.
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
        else -> (p1 as G_2).let {
            (p1 as Y_2).a(0.99f)
            Unit
        }
    }
}

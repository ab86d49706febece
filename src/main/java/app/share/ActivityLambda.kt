package app.share

import E7.d0_2

import android.app.Activity
import android.view.View

import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

import com.welroto.easy.converter.ShareVideoActivity

import java.util.ArrayList

import kotlin.reflect.KType

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor

import theme.AppColors

/** Holds several no-argument lambda bodies; [kind] selects which one runs on [target]. */
@OptIn(InternalSerializationApi::class)
class ActivityLambda(
    val target: Any,
    val kind: Int
) : () -> Any? {
    /**
     * Each branch casts target to the type that branch expects, so a kind paired with the wrong
     * target throws ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val b = target as PolymorphicSerializer<Any>
            val descriptor = buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                *arrayOf<SerialDescriptor>()
            ) { ViewLambda(b, 0)(this) }
            C7.b_2(descriptor, b.baseClass)
        }
        // Only the first element is used; an empty list throws IndexOutOfBoundsException.
        1 -> ((target as ArrayList<*>)[0] as KType).classifier
        2 -> {
            val b = target as C7.h_2
            d0_2.e(b, b.j)
        }
        3 -> {
            (target as () -> Any?)()
            Unit
        }
        4 -> (target as ShareVideoActivity).finish()
        else -> {
            val b = target as View
            val context = b.context
            // This cast throws if the view's context is not itself an Activity, such as a wrapped
            // context.
            val activity = context as Activity
            val g = AppColors.barColor
            activity.window.statusBarColor = g.toArgb()
            activity.window.navigationBarColor = g.toArgb()

            // Insets controller implementation depends on the platform version
            val window1 = activity.window
            // WindowInsetsControllerCompat picks the controller for the platform version. A separate
            // controller is built for the status bar call and for the navigation bar call.
            WindowInsetsControllerCompat(window1, b).isAppearanceLightStatusBars = true

            val window2 = activity.window
            WindowInsetsControllerCompat(window2, b).isAppearanceLightNavigationBars = true

            Unit
        }
    }
}

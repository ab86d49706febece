package app.share

import A7.f
import E7.L_2
import E7.d0_2

import android.app.Activity
import android.os.Build
import android.view.View

import androidx.compose.ui.graphics.F_2
import androidx.core.view.v0_2
import androidx.core.view.w0_2
import androidx.core.view.x0_2

import com.welroto.easy.converter.ShareVideoActivity

import java.util.ArrayList

import theme.AppColors

/** Holds several no-argument lambda bodies; [kind] selects which one runs on [target]. */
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
            val b = target as f<Any>
            val descriptor = S0.f.d(
                "kotlinx.serialization.Polymorphic",
                C7.c_2.d,
                arrayOf<C7.g_2>(),
                ViewLambda(b, 0)
            )
            C7.b_2(descriptor, b.a_4)
        }
        // Only the first element is used; an empty list throws IndexOutOfBoundsException.
        1 -> ((target as ArrayList<*>)[0] as L_2).b()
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
            activity.window.statusBarColor = F_2.E(g)
            activity.window.navigationBarColor = F_2.E(g)

            // Insets controller implementation depends on the platform version
            val window1 = activity.window
            // SDK 30 and above pass 1 instead of 0 to the controller. A separate controller is
            // built for the j call and for the k call.
            val insetsView1 = com.transsion.core.pool.e_2(b)
            val sdk1 = Build.VERSION.SDK_INT
            (if (sdk1 >= 35) x0_2(window1, insetsView1, 1)
            else if (sdk1 >= 30) v0_2(window1, insetsView1, 1)
            else if (sdk1 >= 26) w0_2(window1, insetsView1, 0)
            else v0_2(window1, insetsView1, 0)).j(true)

            val window2 = activity.window
            val insetsView2 = com.transsion.core.pool.e_2(b)
            val sdk2 = Build.VERSION.SDK_INT
            (if (sdk2 >= 35) x0_2(window2, insetsView2, 1)
            else if (sdk2 >= 30) v0_2(window2, insetsView2, 1)
            else if (sdk2 >= 26) w0_2(window2, insetsView2, 0)
            else v0_2(window2, insetsView2, 0)).k(true)

            Unit
        }
    }
}

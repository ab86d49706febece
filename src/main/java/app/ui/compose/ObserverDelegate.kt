/*
 * Adapts a function object to a LiveData Observer, with kind 0 treating the delegate as a
 * ScreenStateUpdater and any other kind as a ScreenLambdas. onChanged passes each new value to
 * that delegate. Through FunctionAdapter, equality and hash code follow the wrapped delegate, so
 * two wrappers around the same delegate count as one observer.
 */
package app.ui.compose

import androidx.lifecycle.Observer
import com.welroto.easy.converter.presentaion.screen.ScreenStateUpdater
import com.welroto.easy.converter.presentaion.screen.ScreenLambdas
import kotlin.jvm.internal.FunctionAdapter

class ObserverDelegate(
    val delegate: Function1<*, *>,
    val kind: Int
) :
    Observer<Any>, FunctionAdapter {

    override fun onChanged(value: Any) {
        if (kind == 0) {
            (delegate as ScreenStateUpdater).invoke(value)
        } else {
            (delegate as ScreenLambdas).invoke(value)
        }
    }
    override fun equals(other: Any?): Boolean {
        return when {
            // Any other Observer that is also a FunctionAdapter is equal when its function
            // delegate equals this delegate, and the other object's kind is never checked.
            other !is Observer<*> || other !is FunctionAdapter -> false
            kind == 0 -> (delegate as ScreenStateUpdater) == other.getFunctionDelegate()
            else -> (delegate as ScreenLambdas) == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> =
            when (kind) {
                0 -> delegate as ScreenStateUpdater
                else -> delegate as ScreenLambdas
            }

    override fun hashCode(): Int =
        when (kind) {
            0 -> (delegate as ScreenStateUpdater).hashCode()
            else -> (delegate as ScreenLambdas).hashCode()
        }
}

// Stand-in for an SDK's mapper: kind 4 maps the input-method service to the ids of the enabled input methods.
package mapping

import android.view.inputmethod.InputMethodManager

class Mapper(val kind: Int) {
    fun apply(value: Any): Any? = (value as InputMethodManager).enabledInputMethodList.map { it.id }
}

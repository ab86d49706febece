// Stand-in for kotlinx.serialization's wrapper (internal): the wrapped value reads as read-only.
package wrapper

import model.WrappableValue

class ReadOnlyWrapper(val value: WrappableValue) : WrappableValue {
    override fun getInfo() = object : WrappableValue.Info {
        override fun isReadOnly() = true
    }
}

// Stand-in for a library's deferred action.
package actions

fun interface DeferredAction {
    fun perform()
}

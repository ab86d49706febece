// Stand-in for Compose text's internal segment finder interface, implemented by a library branch of
// cloud/evsarix/CloudProviderManager.kt.
package text

interface WordNavigator {
    fun nextWordStart(offset: Int): Int
    fun previousWordStart(offset: Int): Int
    fun nextWordEnd(offset: Int): Int
    fun previousWordEnd(offset: Int): Int
}

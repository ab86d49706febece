// Stand-in for Compose text's internal word iterator over a BreakIterator, read by a library branch
// of cloud/evsarix/CloudProviderManager.kt.
package wordbreak

import java.text.BreakIterator

class WordBreaker(text: CharSequence) {
    @JvmField
    val iterator: Any = BreakIterator.getWordInstance().also { it.setText(text.toString()) }
    private val length = text.length

    fun checkOffset(offset: Int) {
        require(offset in 0..length) { "Invalid offset: $offset. Valid range is [0 , $length]" }
    }
}

// Stand-in for emoji2's span-adding internals (no public form): the process callback, the emoji metadata (flags), its span,
// and the spannable wrapper spans are set on.
package spans

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ReplacementSpan

interface SpanProcessCallback {
    fun handleSpan(charsequence: CharSequence, i: Int, j: Int, metadata: SpanMetadata?): Boolean
    fun getResult(): WrappedSpannable?
}

class SpanMetadata(@JvmField val flags: Int, val width: Int)

class MetadataSpan(val metadata: SpanMetadata) : ReplacementSpan() {
    override fun getSize(paint: android.graphics.Paint, text: CharSequence?, start: Int, end: Int, fm: android.graphics.Paint.FontMetricsInt?) = metadata.width
    override fun draw(canvas: android.graphics.Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: android.graphics.Paint) {
        if (text != null) canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}

class WrappedSpannable(private val spannable: Spannable) : Spannable by spannable {
    override fun toString() = spannable.toString()
}

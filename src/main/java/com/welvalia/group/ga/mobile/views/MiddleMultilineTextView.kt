package com.welvalia.group.ga.mobile.views

import android.content.Context
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView for a name that may not fit its lines, such as the plan holder on an ID card. When
 * the whole text needs more lines than maxLines, it shows the start and the end of the text with
 * an ellipsis in the middle, keeping as many characters as the lines hold. The text that was set
 * stays whole: each measure works from it again, so a wider view shows more of it.
 */
class MiddleMultilineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var fullText: CharSequence = ""
    private var shortening = false

    init {
        // The superclass constructor can set text from XML through setText before this class's
        // property initialisers run, and the initialiser then resets fullText to "". This takes
        // that text back.
        fullText = text
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (!shortening) {
            fullText = text ?: ""
        }
        super.setText(text, type)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Compound padding takes in any drawables, so this is the width the text itself gets.
        val width = MeasureSpec.getSize(widthMeasureSpec) - compoundPaddingLeft - compoundPaddingRight
        // maxLines is -1 when the height is capped in pixels and Int.MAX_VALUE when there is no
        // cap; in both cases the text stays whole.
        val shown = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width <= 0 ||
            maxLines <= 0 || maxLines == Int.MAX_VALUE || fits(fullText, width)
        ) {
            fullText
        } else {
            // The most characters kept, half from each end, with which the text still fits.
            var low = 0
            // The whole text doesn't fit, so at most length - 1 characters are kept.
            var high = fullText.length - 1
            while (low < high) {
                // Rounding up makes low move whenever mid fits, so the loop always ends.
                val mid = (low + high + 1) / 2
                if (fits(middleCut(mid), width)) low = mid else high = mid - 1
            }
            // This can be 0, which shows the ellipsis alone.
            middleCut(low)
        }
        // setText asks for layout again, so setting the text on every pass would measure without
        // end.
        if (shown.toString() != text.toString()) {
            // Keeps the shortened text from replacing fullText.
            shortening = true
            setText(shown)
            shortening = false
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun middleCut(keep: Int): String {
        val whole = fullText.toString()
        // An odd count gives the start the extra character. For example, "Alexandra Montgomery"
        // with keep 5 gives "Ale…ry".
        return whole.substring(0, (keep + 1) / 2) + "\u2026" + whole.substring(whole.length - keep / 2)
    }

    /**
     * Uses the view's own paint, padding and spacing, so the line count matches what the view will
     * lay out.
     */
    private fun fits(candidate: CharSequence, width: Int): Boolean =
        StaticLayout.Builder.obtain(candidate, 0, candidate.length, paint, width)
            .setIncludePad(includeFontPadding)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .build().lineCount <= maxLines
}

package com.welvalia.group.ga.mobile.helpers

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView

object SpannableText {

    /** Swaps the text's URL spans (from Linkify or HTML) for [ClickableURLSpan]s: bold, no underline, opened in a browser. */
    fun removeUnderLineAndOverrideClick(textView: TextView) {
        // A copy of the text with its spans, so the spans can be swapped before it is set back.
        val text = SpannableString(textView.text)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            // Same range as the old span. Exclusive bounds keep text added at either edge out of
            // the link.
            text.setSpan(ClickableURLSpan(span.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        // Without this movement method the new spans ignore taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun editLinks(textView: TextView) = removeUnderLineAndOverrideClick(textView)
}

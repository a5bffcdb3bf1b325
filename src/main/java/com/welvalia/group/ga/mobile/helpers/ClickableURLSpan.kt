/*
 * A link span that opens its URL in an external viewer when tapped and draws as bold text without
 * an underline.
 */
package com.welvalia.group.ga.mobile.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

open class ClickableURLSpan(private var url: String) : ClickableSpan() {

    override fun onClick(view: View) {
        // A case-insensitive match on the member portal host sends any such link to the portal's
        // home page instead; the field itself is overwritten, so later taps use the home page too.
        if (url.contains("memberportal.example", true)) {
            url = "https://www.memberportal.example"
        }
        val uri = Uri.parse(url)
        val context: Context = view.context
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // EXTRA_APPLICATION_ID lets a browser reuse one window for links coming from this app.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Log.w("URLSpan", "Activity was not found for intent, $intent")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.isFakeBoldText = true
    }
}

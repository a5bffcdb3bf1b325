package com.welvalia.group.ga.mobile.Activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welvalia.group.ga.mobile.R

/** Opens the dialer with [phone] filled in; the user places the call. */
fun dialPhone(context: Context, phone: String) {
    // ACTION_DIAL needs no CALL_PHONE permission. fromParts encodes the number, so characters such
    // as # stay part of it.
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
}

/** Opens the dialer with the ID-card service's number (settings). */
fun Context.dialIDCardPhone() = dialPhone(this, getString(R.string.id_card_phone))

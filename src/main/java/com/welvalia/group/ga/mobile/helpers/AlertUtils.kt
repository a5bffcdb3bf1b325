package com.welvalia.group.ga.mobile.helpers

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.welvalia.group.ga.mobile.R

/**
 * Dialog builders. [alertDialog] hands its builder to [click] both as receiver and as argument,
 * so the caller adds buttons through either `this` or `it` and then shows it.
 */
object AlertUtils {

    fun alertDialog(context: Context, title: String, message: String, click: AlertDialog.Builder.(AlertDialog.Builder) -> Unit) {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
        // Nothing is shown here. The dialog appears only if click calls show, as showServerError
        // does.
        builder.click(builder)
    }

    fun positiveButton(builder: AlertDialog.Builder, text: String, click: (DialogInterface) -> Unit) {
        // The button index is dropped; click gets only the dialog.
        builder.setPositiveButton(text) { dialog, _ -> click(dialog) }
    }

    fun negativeButton(builder: AlertDialog.Builder, text: String, click: (DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> click(dialog) }
    }

    fun neutralButton(builder: AlertDialog.Builder, text: String, click: (DialogInterface) -> Unit) {
        builder.setNeutralButton(text) { dialog, _ -> click(dialog) }
    }

    fun showServerError(context: Context) {
        alertDialog(context, context.getString(R.string.server_error_title), context.getString(R.string.server_error_message)) {
            // Ok sits on the negative button. Tapping it just dismisses, and no other action
            // follows.
            negativeButton(this, context.getString(R.string.ok_text)) { it.dismiss() }
            show()
        }
    }
}

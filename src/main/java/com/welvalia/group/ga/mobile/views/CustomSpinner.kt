package com.welvalia.group.ga.mobile.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner that tells its listener when its list opens and when it closes again. The list takes
 * the window's focus while it is open, so the focus coming back marks the close, whether an item
 * was picked or the list was dismissed.
 */
class CustomSpinner : AppCompatSpinner {

    interface OnSpinnerEventsListener {
        fun onSpinnerOpened(spinner: Spinner?)
        fun onSpinnerClosed(spinner: Spinner?)
    }

    private var listener: OnSpinnerEventsListener? = null
    private var openInitiated = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setSpinnerEventsListener(onSpinnerEventsListener: OnSpinnerEventsListener?) {
        listener = onSpinnerEventsListener
    }

    override fun performClick(): Boolean {
        // Set before the list opens, so the focus coming back afterwards reads as a close; focus
        // changes with no click before them are ignored.
        openInitiated = true
        listener?.onSpinnerOpened(this)
        return super.performClick()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // The flag is cleared on the first return of focus, so each open gets one closed call.
        if (openInitiated && hasWindowFocus) {
            openInitiated = false
            listener?.onSpinnerClosed(this)
        }
    }
}

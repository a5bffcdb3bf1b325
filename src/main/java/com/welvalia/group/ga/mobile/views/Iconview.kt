/*
 * A text view that centers its text and draws it in a solid icon font loaded from the app's
 * assets; both constructors set this up through createView.
 */
package com.welvalia.group.ga.mobile.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

class Iconview : AppCompatTextView {
    constructor(context: Context) : super(context) {
        createView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        createView()
    }

    private fun createView() {
        gravity = Gravity.CENTER
        // If the font asset can't be read, the error is only logged and the view keeps its default
        // typeface.
        try {
            val fontAwesome =
                Typeface.createFromAsset(context.getAssets(), "fonts/fa-solid-900.ttf")
            setTypeface(fontAwesome)
        } catch (e: Exception) {
            Log.d("Error", "Font Reading Error")
        }

    }
}

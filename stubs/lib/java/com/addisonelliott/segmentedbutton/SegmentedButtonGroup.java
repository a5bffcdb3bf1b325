/*
 * Plain stand-in for SegmentedButtonGroup of com.addisonelliott.segmentedbutton (no registry here
 * serves it): a horizontal row that holds its buttons, so layouts that use one inflate.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

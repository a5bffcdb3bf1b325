/*
 * Plain stand-in for the PDFViewPager view of es.voghdev.pdfviewpager (a PDF renderer no registry
 * here serves): it lets layouts that hold one inflate, and shows nothing.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PDFViewPager extends FrameLayout {
    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Plain stand-in for the PDFViewPager view of es.voghdev.pdfviewpager (a PDF renderer no registry
 * here serves): a ViewPager of the pages that its PDFPagerAdapter renders, so it shows nothing.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class PDFViewPager extends ViewPager {
    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

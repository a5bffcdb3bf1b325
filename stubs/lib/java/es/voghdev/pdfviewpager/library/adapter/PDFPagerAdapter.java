/*
 * Plain stand-in for the page adapter of es.voghdev.pdfviewpager (a PDF renderer no registry here
 * serves): it takes the PDF's path and renders no pages, so a PDFViewPager holding it shows nothing.
 */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.View;
import androidx.viewpager.widget.PagerAdapter;

public class PDFPagerAdapter extends PagerAdapter {
    public PDFPagerAdapter(Context context, String pdfPath) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Releases the renderer; the stand-in holds none. */
    public void close() {
    }
}

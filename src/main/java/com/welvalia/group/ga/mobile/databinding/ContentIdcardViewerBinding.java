/*
 * Binds the content_idcard_viewer layout to two Button fields, a PDFViewPager and a WebView under
 * a LinearLayout root. inflate creates the view tree and passes it to bind, which looks up the
 * four ids in order and either returns a binding or throws NullPointerException naming the first
 * missing id.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import androidx.viewbinding.ViewBindings;

public final class ContentIdcardViewerBinding {
   /**
    * Root typed as LinearLayout; bind casts to it, so the layout's root element must be a
    * LinearLayout.
    */
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final Button btnEmail;
   @NonNull
   public final Button btnPrint;
   /**
    * Bound from R.id.pdfView and typed as PDFViewPager, so the view with that id must be that
    * library class.
    */
   @NonNull
   public final PDFViewPager pdfView;
   /**
    * Bound from R.id.webView. It is required alongside pdfView, so both views must exist in the
    * layout even if only one is shown at a time.
    */
   @NonNull
   public final WebView webView;

   private ContentIdcardViewerBinding(@NonNull LinearLayout rootView, @NonNull Button btnEmail, @NonNull Button btnPrint, @NonNull PDFViewPager pdfView, @NonNull WebView webView) {
      this.rootView = rootView;
      this.btnEmail = btnEmail;
      this.btnPrint = btnPrint;
      this.pdfView = pdfView;
      this.webView = webView;
   }

   /**
    * Returns the root from getRoot_2 as a View.
    */
   @NonNull
   public View getRoot() {
      return getRoot_2();
   }

   @NonNull
   public LinearLayout getRoot_2() {
      return this.rootView;
   }

   @NonNull
   public static ContentIdcardViewerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ContentIdcardViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached and attached by hand so bind gets the layout root; attachToParent true
      // with a null parent throws NullPointerException from addView.
      View root = inflater.inflate(R.layout.content_idcard_viewer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ContentIdcardViewerBinding bind(@NonNull View rootView) {
      // Holds the first missing id in the order btnEmail, btnPrint, pdfView, webView; for example,
      // with btnPrint and webView both absent, the message names btnPrint.
      int id;
      Button btnEmail = ViewBindings.findChildViewById(rootView, R.id.btnEmail);
      if (btnEmail == null) {
         id = R.id.btnEmail;
      } else {
         Button btnPrint = ViewBindings.findChildViewById(rootView, R.id.btnPrint);
         if (btnPrint == null) {
            id = R.id.btnPrint;
         } else {
            // A view with this id but a different type throws ClassCastException on assignment
            // rather than reaching the missing-view path.
            PDFViewPager pdfView = ViewBindings.findChildViewById(rootView, R.id.pdfView);
            if (pdfView == null) {
               id = R.id.pdfView;
            } else {
               WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
               if (webView != null) {
                  // Built only when all four lookups succeeded; the cast fails if the root is not
                  // a LinearLayout.
                  return new ContentIdcardViewerBinding((LinearLayout)rootView, btnEmail, btnPrint, pdfView, webView);
               }

               // Set only when every earlier lookup succeeded and webView alone is missing.
               id = R.id.webView;
            }
         }
      }

      // Turns the numeric id into its resource name so the thrown message identifies the missing
      // view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

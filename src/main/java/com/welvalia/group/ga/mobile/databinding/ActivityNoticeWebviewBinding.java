/*
 * Binds the activity_notice_webview layout's web view, progress bar, heading, title and done
 * controls to typed fields. The inflate overloads produce the tree and pass it to bind, which
 * finds each of the seven required children by ID in a fixed order. Only if all seven are present
 * does bind build the binding; otherwise it throws with the name of the first missing ID.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNoticeWebviewBinding {
  /**
   * Cast from the view passed to bind. noticeParent has the same type but is found by its own ID
   * lookup and kept as a separate field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView doneBtn;

  /**
   * doneBtn and doneButton are separate views with different IDs and types, a TextView and a
   * LinearLayout, and both must be present.
   */
  @NonNull
  public final LinearLayout doneButton;

  @NonNull
  public final LinearLayout htmlHeading;

  @NonNull
  public final ProgressBar mainProgress;

  @NonNull
  public final RelativeLayout noticeParent;

  @NonNull
  public final TextView titleNoticeAndDisclosure;

  @NonNull
  public final WebView webView;

  private ActivityNoticeWebviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView doneBtn,
      @NonNull LinearLayout doneButton, @NonNull LinearLayout htmlHeading,
      @NonNull ProgressBar mainProgress, @NonNull RelativeLayout noticeParent,
      @NonNull TextView titleNoticeAndDisclosure, @NonNull WebView webView) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.doneButton = doneButton;
    this.htmlHeading = htmlHeading;
    this.mainProgress = mainProgress;
    this.noticeParent = noticeParent;
    this.titleNoticeAndDisclosure = titleNoticeAndDisclosure;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so parent only supplies layout parameters; the addView below attaches
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notice_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search so that, after a break, the code below reports exactly
    // the lookup that failed; with done_btn present and done_button absent, the message names
    // done_button.
    missingId: {
      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.done_button;
      LinearLayout doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.html_heading;
      LinearLayout htmlHeading = ViewBindings.findChildViewById(rootView, id);
      if (htmlHeading == null) {
        break missingId;
      }

      id = R.id.main_progress;
      ProgressBar mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.noticeParent;
      RelativeLayout noticeParent = ViewBindings.findChildViewById(rootView, id);
      if (noticeParent == null) {
        break missingId;
      }

      id = R.id.title_notice_and_disclosure;
      TextView titleNoticeAndDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (titleNoticeAndDisclosure == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, so no field of the result is null.
      return new ActivityNoticeWebviewBinding((RelativeLayout) rootView, doneBtn, doneButton,
          htmlHeading, mainProgress, noticeParent, titleNoticeAndDisclosure, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the root ConstraintLayout and the legal_disclosures_message text view
 * of the content_term_conditions layout. Both inflate overloads build the view tree and pass it to
 * bind, which checks that the text view exists before constructing the holder; bind also accepts a
 * tree inflated elsewhere.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ContentTermConditionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView legalDisclosuresMessage;

  private ContentTermConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView legalDisclosuresMessage) {
    this.rootView = rootView;
    this.legalDisclosuresMessage = legalDisclosuresMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTermConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTermConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_term_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTermConditionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup record its id and jump to the throw, skipping
    // construction.
    missingId: {
      TextView legalDisclosuresMessage = ViewBindings.findChildViewById(rootView, R.id.legal_disclosures_message);
      if (legalDisclosuresMessage == null) {
        id = R.id.legal_disclosures_message;
        break missingId;
      }

      return new ContentTermConditionsBinding((ConstraintLayout) rootView,
          legalDisclosuresMessage);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the idcards_list_row layout, a LinearLayout row holding coverage_icon and coverage_name.
 * inflate builds the row and hands it to bind. bind resolves both children in that order and
 * throws a NullPointerException naming the first one absent.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.Iconview;

import androidx.viewbinding.ViewBindings;

public final class IdcardsListRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Iconview coverageIcon;

  @NonNull
  public final TextView coverageName;

  private IdcardsListRowBinding(@NonNull LinearLayout rootView, @NonNull Iconview coverageIcon,
      @NonNull TextView coverageName) {
    this.rootView = rootView;
    this.coverageIcon = coverageIcon;
    this.coverageName = coverageName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcardsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets layout params from that parent without
    // being added. With true it is added here, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.idcards_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardsListRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.coverage_icon;
      // The view found must be an Iconview. Another class under coverage_icon throws
      // ClassCastException at this assignment instead of the missing-view exception.
      Iconview coverageIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverageIcon == null) {
        break missingId;
      }

      id = R.id.coverage_name;
      TextView coverageName = ViewBindings.findChildViewById(rootView, id);
      if (coverageName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the row root to be a
      // LinearLayout.
      return new IdcardsListRowBinding((LinearLayout) rootView, coverageIcon, coverageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

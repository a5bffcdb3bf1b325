/*
 * Wraps the root of the content_provider_location layout, which declares no child views to look
 * up. Both inflate paths inflate the layout and pass the root to bind, which checks it for null
 * and casts it.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvalia.group.ga.mobile.R;

public final class ContentProviderLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds only the root; there are no child fields to assign.
   */
  private ContentProviderLocationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProviderLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProviderLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching with a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_provider_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProviderLocationBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard and throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ContentProviderLocationBinding((RelativeLayout) rootView);
  }
}

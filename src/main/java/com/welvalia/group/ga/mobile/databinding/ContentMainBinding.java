/*
 * Binds the content_main layout: a title, a contact_us text, an image, a profile icon, a recycler
 * view, a progress bar, an overlay layout and a main_view container. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds each of the eight child views in a fixed order
 * and builds the binding only when all are present. Otherwise it throws with the resource name of
 * the first one missing.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.Iconview;

import androidx.viewbinding.ViewBindings;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named from the id contact_us; likewise mainView and recyclerView come from main_view and
   * recycler_view.
   */
  @NonNull
  public final TextView contactUs;

  @NonNull
  public final LinearLayout greyOutLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout mainView;

  /**
   * Iconview is a view type from the app's own views package.
   */
  @NonNull
  public final Iconview profileIcon;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Stores the already verified views and nothing else; callers get instances only from bind or
   * inflate.
   */
  private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView contactUs,
      @NonNull LinearLayout greyOutLayout, @NonNull ImageView imageView2,
      @NonNull LinearLayout mainView, @NonNull Iconview profileIcon,
      @NonNull ProgressBar progressBar4, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.greyOutLayout = greyOutLayout;
    this.imageView2 = imageView2;
    this.mainView = mainView;
    this.profileIcon = profileIcon;
    this.progressBar4 = progressBar4;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching to the parent, when
    // asked, happens after and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the id of the lookup in progress, so after a break it names the failing view.
    missingId: {
      id = R.id.contact_us;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.greyOutLayout;
      LinearLayout greyOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (greyOutLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      Iconview profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every one of the eight lookups succeeded; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new ContentMainBinding((RelativeLayout) rootView, contactUs, greyOutLayout, imageView2,
          mainView, profileIcon, progressBar4, recyclerView, title);
    }
    // Resolves the id to its resource name, so the error reads as the view's name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

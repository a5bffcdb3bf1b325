/*
 * Binds the content_server_down layout, which holds a title and a message text under a
 * ConstraintLayout root. Inflating through either overload ends in bind. bind finds both texts and
 * returns the binding, or throws with the resource name of the first text it could not find.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ContentServerDownBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout; bind casts the supplied root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named from the id server_down_message; serverDownTitle comes from server_down_title.
   */
  @NonNull
  public final TextView serverDownMessage;

  @NonNull
  public final TextView serverDownTitle;

  private ContentServerDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView serverDownMessage, @NonNull TextView serverDownTitle) {
    this.rootView = rootView;
    this.serverDownMessage = serverDownMessage;
    this.serverDownTitle = serverDownTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentServerDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentServerDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind sees the layout root; a true flag then adds it to parent,
    // which must not be null.
    View root = inflater.inflate(R.layout.content_server_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentServerDownBinding bind(@NonNull View rootView) {
    int id;
    // The message is looked up before the title, so when both are absent the error names
    // server_down_message.
    missingId: {
      id = R.id.server_down_message;
      TextView serverDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (serverDownMessage == null) {
        break missingId;
      }

      id = R.id.server_down_title;
      TextView serverDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (serverDownTitle == null) {
        break missingId;
      }

      // Both texts were found; the root must be a ConstraintLayout or the cast throws.
      return new ContentServerDownBinding((ConstraintLayout) rootView, serverDownMessage,
          serverDownTitle);
    }
    // Resolves the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_tools layout, a ConstraintLayout root with a single TextView text_tools, in
 * final typed fields. The inflate overloads build the tree and call bind, which looks up
 * text_tools by id and throws when it is absent.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTools;

  private FragmentToolsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTools) {
    this.rootView = rootView;
    this.textTools = textTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that it is added at most once. attachToParent true
    // adds it to parent, which then must not be null.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup so that the message after the block can name text_tools if it is
    // missing.
    missingId: {
      id = R.id.text_tools;
      TextView textTools = ViewBindings.findChildViewById(rootView, id);
      if (textTools == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new FragmentToolsBinding((ConstraintLayout) rootView, textTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the activity_local_login layout, a ConstraintLayout root, to three typed children: a
 * Guideline, a PassCodeView from the passcodeview library and a TextView. inflate creates the tree
 * and bind looks up the three children by ID in order. bind builds the instance only when all
 * three are present. No public root field exists, so the root is reached only through getRoot.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

import in.arjsna.passcodeview.PassCodeView;

public final class ActivityLocalLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PassCodeView passCodeView;

  @NonNull
  public final TextView tV;

  private ActivityLocalLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull PassCodeView passCodeView, @NonNull TextView tV) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.passCodeView = passCodeView;
    this.tV = tV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes layout params. Manual attaching follows,
    // and with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_local_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, with guideline present and passCodeView absent, the message names passCodeView
    // and tV is not searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.passCodeView;
      PassCodeView passCodeView = ViewBindings.findChildViewById(rootView, id);
      if (passCodeView == null) {
        break missingId;
      }

      id = R.id.tV;
      TextView tV = ViewBindings.findChildViewById(rootView, id);
      if (tV == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only once every child has been
      // found.
      return new ActivityLocalLoginBinding((ConstraintLayout) rootView, guideline, passCodeView,
          tV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

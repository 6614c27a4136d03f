/*
 * Gives typed access to the views of the item_followup_order_tilmeline layout: a LinearLayout
 * root, three TextViews and a TimelineView from the vipulasri timeline library. inflate builds the
 * tree and delegates to bind, and bind is the only caller of the private constructor. An instance
 * therefore exists only when all four views were found under the root.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;
import com.github.vipulasri.timelineview.TimelineView;

public final class ItemFollowupOrderTilmelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tVDate;

  @NonNull
  public final TextView tVDescription;

  @NonNull
  public final TextView tVTitle;

  @NonNull
  public final TimelineView timeline;

  private ItemFollowupOrderTilmelineBinding(@NonNull LinearLayout rootView, @NonNull TextView tVDate,
      @NonNull TextView tVDescription, @NonNull TextView tVTitle, @NonNull TimelineView timeline) {
    this.rootView = rootView;
    this.tVDate = tVDate;
    this.tVDescription = tVDescription;
    this.tVTitle = tVTitle;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowupOrderTilmelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowupOrderTilmelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root; the optional attach happens
    // afterwards. Passing true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_followup_order_tilmeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowupOrderTilmelineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup jumps past the constructor with id left on the missing view. With tV_date
    // missing, the three lookups after it never run.
    missingId: {
      id = R.id.tV_date;
      TextView tVDate = ViewBindings.findChildViewById(rootView, id);
      if (tVDate == null) {
        break missingId;
      }

      id = R.id.tV_description;
      TextView tVDescription = ViewBindings.findChildViewById(rootView, id);
      if (tVDescription == null) {
        break missingId;
      }

      id = R.id.tV_title;
      TextView tVTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVTitle == null) {
        break missingId;
      }

      id = R.id.timeline;
      // The lookup's result is typed by the variable, so a view at this id that is not a
      // TimelineView fails with ClassCastException.
      TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      return new ItemFollowupOrderTilmelineBinding((LinearLayout) rootView, tVDate, tVDescription,
          tVTitle, timeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

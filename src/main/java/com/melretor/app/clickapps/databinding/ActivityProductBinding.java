/*
 * Binds the activity_product layout to a holder with one final field per required view, plus the
 * root. The inflate overloads inflate the layout and pass its root to bind. bind checks 21 ids
 * under that root one by one in a fixed order. If all are present it builds the holder. If not, it
 * stops at the first absent id and throws an exception naming it. The root LinearLayout is
 * reachable both through getRoot and through the public root field.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.slider.library.SliderLayout;
import com.melretor.app.clickapps.R;

/**
 * Only bind creates instances, because the constructor is private. Each of the 22 public fields is
 * final and non-null once construction finishes.
 */
public final class ActivityProductBinding implements ViewBinding {
  /**
   * The same object as the public root field, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addToCartTV;

  @NonNull
  public final LinearLayout consumerPriceLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final ImageView iVFavorite;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout offLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout productCodeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rVTags;

  /**
   * The layout root itself, cast from the view given to bind rather than found by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final TextView tVMasrafiPrice;

  @NonNull
  public final TextView tVOff;

  @NonNull
  public final TextView tVPrice;

  @NonNull
  public final TextView tVProductCode;

  @NonNull
  public final TextView tVProductDescription;

  @NonNull
  public final TextView tVProductName;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * Assigns each argument as given. bind has already ensured none is null.
   */
  private ActivityProductBinding(@NonNull LinearLayout rootView, @NonNull TextView addToCartTV,
      @NonNull LinearLayout consumerPriceLayout, @NonNull LinearLayout descriptionLayout,
      @NonNull ImageView iVBack, @NonNull ImageView iVFavorite, @NonNull LinearLayout imageLayout,
      @NonNull LinearLayout lLActionBar, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout offLayout, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout productCodeLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rVTags, @NonNull LinearLayout root, @NonNull SliderLayout slider,
      @NonNull TextView tVMasrafiPrice, @NonNull TextView tVOff, @NonNull TextView tVPrice,
      @NonNull TextView tVProductCode, @NonNull TextView tVProductDescription,
      @NonNull TextView tVProductName, @NonNull LinearLayout tagLayout) {
    this.rootView = rootView;
    this.addToCartTV = addToCartTV;
    this.consumerPriceLayout = consumerPriceLayout;
    this.descriptionLayout = descriptionLayout;
    this.iVBack = iVBack;
    this.iVFavorite = iVFavorite;
    this.imageLayout = imageLayout;
    this.lLActionBar = lLActionBar;
    this.nameLayout = nameLayout;
    this.offLayout = offLayout;
    this.priceLayout = priceLayout;
    this.productCodeLayout = productCodeLayout;
    this.progressBar = progressBar;
    this.rVTags = rVTags;
    this.root = root;
    this.slider = slider;
    this.tVMasrafiPrice = tVMasrafiPrice;
    this.tVOff = tVOff;
    this.tVPrice = tVPrice;
    this.tVProductCode = tVProductCode;
    this.tVProductDescription = tVProductDescription;
    this.tVProductName = tVProductName;
    this.tagLayout = tagLayout;
  }

  /**
   * Returns the view bind was given, which after inflate is the inflated activity_product root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent-derived layout params are applied to the root.
   */
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called.
   */
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root even when a
    // parent is given. parent is used here only to build layout params.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing view therefore throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every id below is found. The first absent id in the written order
   * is reported and later ids are not checked. For example, with consumerPriceLayout and tagLayout
   * both missing, the message names consumerPriceLayout.
   */
  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id keeps the id most recently tried. After a break it is the missing id used to build the
    // message.
    missingId: {
      id = R.id.addToCartTV;
      // The lookup is generic, so the declared type is enforced only by the cast at this
      // assignment. A view of another type under the id throws ClassCastException rather than
      // being reported as missing. The same holds for every typed lookup below.
      TextView addToCartTV = ViewBindings.findChildViewById(rootView, id);
      if (addToCartTV == null) {
        break missingId;
      }

      id = R.id.consumerPriceLayout;
      LinearLayout consumerPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumerPriceLayout == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.iV_favorite;
      ImageView iVFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iVFavorite == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.offLayout;
      LinearLayout offLayout = ViewBindings.findChildViewById(rootView, id);
      if (offLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.productCodeLayout;
      LinearLayout productCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (productCodeLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rV_tags;
      RecyclerView rVTags = ViewBindings.findChildViewById(rootView, id);
      if (rVTags == null) {
        break missingId;
      }

      // This cast happens after the 13 lookups above have succeeded. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      // The slider is a required view like the rest. A layout without the slider id fails binding
      // at this point.
      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tV_masrafiPrice;
      TextView tVMasrafiPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVMasrafiPrice == null) {
        break missingId;
      }

      id = R.id.tV_off;
      TextView tVOff = ViewBindings.findChildViewById(rootView, id);
      if (tVOff == null) {
        break missingId;
      }

      id = R.id.tV_price;
      TextView tVPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVPrice == null) {
        break missingId;
      }

      id = R.id.tV_product_code;
      TextView tVProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tVProductCode == null) {
        break missingId;
      }

      id = R.id.tV_productDescription;
      TextView tVProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tVProductDescription == null) {
        break missingId;
      }

      id = R.id.tV_productName;
      TextView tVProductName = ViewBindings.findChildViewById(rootView, id);
      if (tVProductName == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. rootView is cast again for the private field,
      // so root and rootView hold the same object.
      return new ActivityProductBinding((LinearLayout) rootView, addToCartTV, consumerPriceLayout,
          descriptionLayout, iVBack, iVFavorite, imageLayout, lLActionBar, nameLayout, offLayout,
          priceLayout, productCodeLayout, progressBar, rVTags, root, slider, tVMasrafiPrice, tVOff,
          tVPrice, tVProductCode, tVProductDescription, tVProductName, tagLayout);
    }
    // For example, a missing tV_masrafiPrice gives "Missing required view with ID:
    // com.melretor.app.clickapps:id/tV_masrafiPrice".
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported only through this NullPointerException, built from the fixed
    // prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

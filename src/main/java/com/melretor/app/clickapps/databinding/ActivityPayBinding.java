/*
 * Turns the activity_pay layout into an object that holds its views as typed final fields, so
 * callers read fields instead of searching the view tree. Both inflate overloads inflate the
 * layout and hand its root to bind. bind resolves every required id under that root in a fixed
 * order. It then either builds the object or throws, naming the first id it could not find. Apart
 * from those references, fixed at construction, the object keeps no state. The bottom sheet is
 * exposed as its own nested binding rather than as a plain view.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.melretor.app.clickapps.R;

/**
 * Instances come only from bind, since the constructor is private, and inflate reaches the
 * constructor through bind. bind has checked every public field as non-null before construction.
 */
public final class ActivityPayBinding implements ViewBinding {
  /**
   * Holds the same object as the public root field. It is what getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by passing the child found for bottom_sheet to BottomSheetUploadingTypeBinding.bind.
   * That happens before any later id in this class is checked.
   */
  @NonNull
  public final BottomSheetUploadingTypeBinding bottomSheet;

  /**
   * The three SegmentedButton fields below are found by their own ids under the root, not read out
   * of this group.
   */
  @NonNull
  public final SegmentedButtonGroup btnGroupPayType;

  @NonNull
  public final EditText cashPayAmountET;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final LinearLayout lLOffCode;

  @NonNull
  public final ProgressBar pBFinalRegister;

  @NonNull
  public final RecyclerView rVBankCheck;

  /**
   * Holds the layout root itself, cast from the view given to bind, not a child looked up by id.
   * It is the same reference as rootView.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final SegmentedButton segmentedButtonPayCash;

  @NonNull
  public final SegmentedButton segmentedButtonPayCheck;

  @NonNull
  public final SegmentedButton segmentedButtonPayOnline;

  @NonNull
  public final SwitchCompat switchOffCode;

  @NonNull
  public final TextView tVAmountPayable;

  @NonNull
  public final TextView tVDescription;

  @NonNull
  public final TextView tVFinalRegister;

  @NonNull
  public final TextView tVOff;

  @NonNull
  public final TextView tVOtherOffAndAdditions;

  @NonNull
  public final TextView tVShippingCost;

  @NonNull
  public final TextView tVTax;

  @NonNull
  public final TextView tVToll;

  @NonNull
  public final TextView tVTotalPrice;

  /**
   * Stores each argument unchanged. Callers must pass views already confirmed non-null, which bind
   * does before calling.
   */
  private ActivityPayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetUploadingTypeBinding bottomSheet,
      @NonNull SegmentedButtonGroup btnGroupPayType, @NonNull EditText cashPayAmountET,
      @NonNull ImageView iVBack, @NonNull LinearLayout lLActionBar,
      @NonNull LinearLayout lLOffCode, @NonNull ProgressBar pBFinalRegister,
      @NonNull RecyclerView rVBankCheck, @NonNull CoordinatorLayout root,
      @NonNull SegmentedButton segmentedButtonPayCash,
      @NonNull SegmentedButton segmentedButtonPayCheck,
      @NonNull SegmentedButton segmentedButtonPayOnline, @NonNull SwitchCompat switchOffCode,
      @NonNull TextView tVAmountPayable, @NonNull TextView tVDescription,
      @NonNull TextView tVFinalRegister, @NonNull TextView tVOff,
      @NonNull TextView tVOtherOffAndAdditions, @NonNull TextView tVShippingCost,
      @NonNull TextView tVTax, @NonNull TextView tVToll, @NonNull TextView tVTotalPrice) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnGroupPayType = btnGroupPayType;
    this.cashPayAmountET = cashPayAmountET;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.lLOffCode = lLOffCode;
    this.pBFinalRegister = pBFinalRegister;
    this.rVBankCheck = rVBankCheck;
    this.root = root;
    this.segmentedButtonPayCash = segmentedButtonPayCash;
    this.segmentedButtonPayCheck = segmentedButtonPayCheck;
    this.segmentedButtonPayOnline = segmentedButtonPayOnline;
    this.switchOffCode = switchOffCode;
    this.tVAmountPayable = tVAmountPayable;
    this.tVDescription = tVDescription;
    this.tVFinalRegister = tVFinalRegister;
    this.tVOff = tVOff;
    this.tVOtherOffAndAdditions = tVOtherOffAndAdditions;
    this.tVShippingCost = tVShippingCost;
    this.tVTax = tVTax;
    this.tVToll = tVToll;
    this.tVTotalPrice = tVTotalPrice;
  }

  /**
   * Returns the view handed to bind. When the binding came from inflate, that is the freshly
   * inflated activity_pay root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent without adding it. Adding is done by hand below, so bind always receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView. A missing view therefore throws only after the root
    // is already attached to parent.
    return bind(root);
  }

  /**
   * Looks up each required id in the order written and returns a built binding only when all are
   * found. Otherwise it throws NullPointerException for the first absent id in that order, and
   * later ids go unchecked. For example, with both tV_tax and tV_toll missing, the message names
   * tV_tax.
   */
  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each found view is kept in a local so the constructor call at the end can take them all at
    // once. When the block is left by break, id holds the id just tried, which is the missing one.
    missingId: {
      id = R.id.bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested binding is made as soon as bottom_sheet is found. Any exception it throws
      // leaves this method before btnGroup_payType is checked.
      BottomSheetUploadingTypeBinding binding_bottomSheet = BottomSheetUploadingTypeBinding.bind(bottomSheet);

      id = R.id.btnGroup_payType;
      SegmentedButtonGroup btnGroupPayType = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupPayType == null) {
        break missingId;
      }

      id = R.id.cashPayAmountET;
      EditText cashPayAmountET = ViewBindings.findChildViewById(rootView, id);
      if (cashPayAmountET == null) {
        break missingId;
      }

      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.lL_offCode;
      LinearLayout lLOffCode = ViewBindings.findChildViewById(rootView, id);
      if (lLOffCode == null) {
        break missingId;
      }

      id = R.id.pB_finalRegister;
      ProgressBar pBFinalRegister = ViewBindings.findChildViewById(rootView, id);
      if (pBFinalRegister == null) {
        break missingId;
      }

      id = R.id.rV_bankCheck;
      RecyclerView rVBankCheck = ViewBindings.findChildViewById(rootView, id);
      if (rVBankCheck == null) {
        break missingId;
      }

      // This cast needs no lookup, so it is never reported as missing. If rootView is not a
      // CoordinatorLayout, ClassCastException is thrown here, after the eight ids above were
      // found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.segmented_button_pay_cash;
      SegmentedButton segmentedButtonPayCash = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonPayCash == null) {
        break missingId;
      }

      id = R.id.segmented_button_pay_check;
      SegmentedButton segmentedButtonPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonPayCheck == null) {
        break missingId;
      }

      id = R.id.segmented_button_pay_online;
      SegmentedButton segmentedButtonPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonPayOnline == null) {
        break missingId;
      }

      id = R.id.switch_offCode;
      SwitchCompat switchOffCode = ViewBindings.findChildViewById(rootView, id);
      if (switchOffCode == null) {
        break missingId;
      }

      id = R.id.tV_amountPayable;
      TextView tVAmountPayable = ViewBindings.findChildViewById(rootView, id);
      if (tVAmountPayable == null) {
        break missingId;
      }

      id = R.id.tV_description;
      TextView tVDescription = ViewBindings.findChildViewById(rootView, id);
      if (tVDescription == null) {
        break missingId;
      }

      id = R.id.tV_finalRegister;
      TextView tVFinalRegister = ViewBindings.findChildViewById(rootView, id);
      if (tVFinalRegister == null) {
        break missingId;
      }

      id = R.id.tV_off;
      TextView tVOff = ViewBindings.findChildViewById(rootView, id);
      if (tVOff == null) {
        break missingId;
      }

      id = R.id.tV_otherOffAndAdditions;
      TextView tVOtherOffAndAdditions = ViewBindings.findChildViewById(rootView, id);
      if (tVOtherOffAndAdditions == null) {
        break missingId;
      }

      id = R.id.tV_shipping_cost;
      TextView tVShippingCost = ViewBindings.findChildViewById(rootView, id);
      if (tVShippingCost == null) {
        break missingId;
      }

      id = R.id.tV_tax;
      TextView tVTax = ViewBindings.findChildViewById(rootView, id);
      if (tVTax == null) {
        break missingId;
      }

      id = R.id.tV_toll;
      TextView tVToll = ViewBindings.findChildViewById(rootView, id);
      if (tVToll == null) {
        break missingId;
      }

      id = R.id.tV_totalPrice;
      TextView tVTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVTotalPrice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private field, so
      // rootView and root end up holding the same object.
      return new ActivityPayBinding((CoordinatorLayout) rootView, binding_bottomSheet,
          btnGroupPayType, cashPayAmountET, iVBack, lLActionBar, lLOffCode, pBFinalRegister,
          rVBankCheck, root, segmentedButtonPayCash, segmentedButtonPayCheck, segmentedButtonPayOnline,
          switchOffCode, tVAmountPayable, tVDescription, tVFinalRegister, tVOff,
          tVOtherOffAndAdditions, tVShippingCost, tVTax, tVToll, tVTotalPrice);
    }
    // The resource name has the package:type/entry form. For example, a missing tV_tax gives
    // "Missing required view with ID: com.melretor.app.clickapps:id/tV_tax".
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported only through this NullPointerException. Its message is the fixed
    // prefix joined to the resource name of the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

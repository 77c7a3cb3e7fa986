/*
 * Binds the edit-gender layout, R.layout.fragment_edit_gender. It exposes four FrameLayout option
 * rows, an ImageView for each, a back control, a title, a top layout and a TextView named
 * NotEnoughMoneyText. inflate builds the tree and passes it to bind. bind resolves twelve children
 * in a fixed order and returns a binding holding final references to them. If any child is absent,
 * bind throws instead of returning a partial result.
 */
package com.mirerio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirerio.profile.R;

public final class FragmentEditGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView NotEnoughMoneyText;

  @NonNull
  public final FrameLayout btnBack;

  /**
   * Each option FrameLayout is stored separately from the ImageView with the matching name prefix.
   * The binding sets up no relation, listener or selection state between them.
   */
  @NonNull
  public final FrameLayout femaleOption;

  @NonNull
  public final ImageView femaleRb;

  @NonNull
  public final FrameLayout maleOption;

  @NonNull
  public final ImageView maleRb;

  @NonNull
  public final FrameLayout nonBinaryOption;

  @NonNull
  public final ImageView nonBinaryRb;

  @NonNull
  public final FrameLayout ratherNotSayOption;

  @NonNull
  public final ImageView ratherNotSayRb;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so instances exist only through bind, where every argument has already been found.
   */
  private FragmentEditGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView NotEnoughMoneyText, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout femaleOption, @NonNull ImageView femaleRb,
      @NonNull FrameLayout maleOption, @NonNull ImageView maleRb,
      @NonNull FrameLayout nonBinaryOption, @NonNull ImageView nonBinaryRb,
      @NonNull FrameLayout ratherNotSayOption, @NonNull ImageView ratherNotSayRb,
      @NonNull TextView title, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.NotEnoughMoneyText = NotEnoughMoneyText;
    this.btnBack = btnBack;
    this.femaleOption = femaleOption;
    this.femaleRb = femaleRb;
    this.maleOption = maleOption;
    this.maleRb = maleRb;
    this.nonBinaryOption = nonBinaryOption;
    this.nonBinaryRb = nonBinaryRb;
    this.ratherNotSayOption = ratherNotSayOption;
    this.ratherNotSayRb = ratherNotSayRb;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given layout params by a container.
   */
  @NonNull
  public static FragmentEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and attachment happens through addView when
    // requested. With attachToParent set to true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGenderBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the failing lookup's value. The order below decides which missing
    // view gets reported.
    missingId: {
      // The first lookup. If NotEnoughMoneyText is absent, bind stops here without checking the
      // other eleven views.
      id = R.id.NotEnoughMoneyText;
      TextView NotEnoughMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (NotEnoughMoneyText == null) {
        break missingId;
      }

      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.female_option;
      FrameLayout femaleOption = ViewBindings.findChildViewById(rootView, id);
      if (femaleOption == null) {
        break missingId;
      }

      id = R.id.female_rb;
      // The inferred ImageView type means a view of another class with this id throws
      // ClassCastException rather than reaching the missing-id path.
      ImageView femaleRb = ViewBindings.findChildViewById(rootView, id);
      if (femaleRb == null) {
        break missingId;
      }

      id = R.id.male_option;
      FrameLayout maleOption = ViewBindings.findChildViewById(rootView, id);
      if (maleOption == null) {
        break missingId;
      }

      id = R.id.male_rb;
      ImageView maleRb = ViewBindings.findChildViewById(rootView, id);
      if (maleRb == null) {
        break missingId;
      }

      id = R.id.non_binary_option;
      FrameLayout nonBinaryOption = ViewBindings.findChildViewById(rootView, id);
      if (nonBinaryOption == null) {
        break missingId;
      }

      id = R.id.non_binary_rb;
      ImageView nonBinaryRb = ViewBindings.findChildViewById(rootView, id);
      if (nonBinaryRb == null) {
        break missingId;
      }

      id = R.id.rather_not_say_option;
      FrameLayout ratherNotSayOption = ViewBindings.findChildViewById(rootView, id);
      if (ratherNotSayOption == null) {
        break missingId;
      }

      id = R.id.rather_not_say_rb;
      ImageView ratherNotSayRb = ViewBindings.findChildViewById(rootView, id);
      if (ratherNotSayRb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // All twelve children were found. The root must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new FragmentEditGenderBinding((RelativeLayout) rootView, NotEnoughMoneyText, btnBack,
          femaleOption, femaleRb, maleOption, maleRb, nonBinaryOption, nonBinaryRb,
          ratherNotSayOption, ratherNotSayRb, title, topLayout);
    }
    // Example: if every view through male_option exists but male_rb does not, id is R.id.male_rb,
    // and the message ends with its "package:type/entry" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the fragment_edit_number_phone_countries_bottom_sheet layout and keeps typed, final
 * references to its root RelativeLayout and twelve child views. Both inflate overloads end in
 * bind. bind checks every required child in a fixed order and builds the object only when all of
 * them are present; otherwise it throws, naming the first absent id. The constructor is private,
 * so bind is the only way to get an instance.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirerio.profile.R;
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent;

public final class FragmentEditNumberTorreFenBottomSheetBinding {
  /**
   * Kept private and reached through getRoot; it is the exact view handed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView australiaName;

  @NonNull
  public final RelativeLayout australiaOption;

  @NonNull
  public final ToggleButton australiaPick;

  @NonNull
  public final LinearLayout defaultCountries;

  @NonNull
  public final TextView done;

  /**
   * Declared as plain View, so bind stores its lookup result without a cast.
   */
  @NonNull
  public final View grayLine;

  @NonNull
  public final RecyclerView torreFenView;

  @NonNull
  public final SearchBarComponent searchBarCountries;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView ukCountryName;

  @NonNull
  public final RelativeLayout ukOption;

  @NonNull
  public final ToggleButton ukPick;

  private FragmentEditNumberTorreFenBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView australiaName, @NonNull RelativeLayout australiaOption,
      @NonNull ToggleButton australiaPick, @NonNull LinearLayout defaultCountries,
      @NonNull TextView done, @NonNull View grayLine, @NonNull RecyclerView torreFenView,
      @NonNull SearchBarComponent searchBarCountries, @NonNull TextView title,
      @NonNull TextView ukCountryName, @NonNull RelativeLayout ukOption,
      @NonNull ToggleButton ukPick) {
    this.rootView = rootView;
    this.australiaName = australiaName;
    this.australiaOption = australiaOption;
    this.australiaPick = australiaPick;
    this.defaultCountries = defaultCountries;
    this.done = done;
    this.grayLine = grayLine;
    this.torreFenView = torreFenView;
    this.searchBarCountries = searchBarCountries;
    this.title = title;
    this.ukCountryName = ukCountryName;
    this.ukOption = ukOption;
    this.ukPick = ukPick;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNumberTorreFenBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML layout params of the root are not applied until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNumberTorreFenBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only place the root gets
    // attached; the parent is still passed so the inflater can build matching layout params.
    View root = inflater.inflate(R.layout.fragment_edit_number_phone_countries_bottom_sheet, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNumberTorreFenBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id; e.g. if
      // australiaName and australia_option are found but australiaPick is not, id ends as
      // R.id.australiaPick.
      id = R.id.australiaName;
      TextView australiaName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (australiaName == null) {
        break missingId;
      }

      id = R.id.australia_option;
      RelativeLayout australiaOption = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (australiaOption == null) {
        break missingId;
      }

      id = R.id.australiaPick;
      ToggleButton australiaPick = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (australiaPick == null) {
        break missingId;
      }

      id = R.id.default_countries;
      LinearLayout defaultCountries = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultCountries == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.gray_line;
      View grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.phone_countries_view;
      RecyclerView torreFenView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (torreFenView == null) {
        break missingId;
      }

      id = R.id.searchBarCountries;
      SearchBarComponent searchBarCountries = (SearchBarComponent) ViewBindings.findChildViewById(rootView, id);
      if (searchBarCountries == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ukCountryName;
      TextView ukCountryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ukCountryName == null) {
        break missingId;
      }

      id = R.id.uk_option;
      RelativeLayout ukOption = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ukOption == null) {
        break missingId;
      }

      id = R.id.ukPick;
      ToggleButton ukPick = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (ukPick == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only here, after all twelve lookups succeed, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new FragmentEditNumberTorreFenBottomSheetBinding((RelativeLayout) rootView,
          australiaName, australiaOption, australiaPick, defaultCountries, done, grayLine,
          torreFenView, searchBarCountries, title, ukCountryName, ukOption, ukPick);
    }
    // Turns the numeric id into its package:type/entry resource name for the message; the
    // exception type is NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

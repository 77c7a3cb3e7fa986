/*
 * Binds the user external-links bottom sheet, which holds five fixed link slots, each with a
 * RelativeLayout row, an icon ImageView and a LinearLayout title, plus an image at the top. There
 * is no list or adapter; every slot is its own field, so callers address the rows by name. inflate
 * passes the new tree to bind, which resolves all sixteen children and hands them to the private
 * constructor. The root LinearLayout is kept private and reached through getRoot.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirerio.profile.R;

public final class FragmentUserExternalLinksBottomSheetBinding {
  /**
   * Root view of related layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * External Link 5 Layout
   * 

   */
  @NonNull
  public final RelativeLayout externalLinkFive;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * External Link 4 Layout
   * 

   */
  @NonNull
  public final RelativeLayout externalLinkFour;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link 5 Icon
   * 

   */
  @NonNull
  public final ImageView externalLinkIconFive;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link 4 Icon
   * 

   */
  @NonNull
  public final ImageView externalLinkIconFour;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link 1 Icon
   * 

   */
  @NonNull
  public final ImageView externalLinkIconOne;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link 3 Icon
   * 

   */
  @NonNull
  public final ImageView externalLinkIconThree;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link2 Icon
   * 

   */
  @NonNull
  public final ImageView externalLinkIconTwo;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * External Link 1 Layout
   * 

   */
  @NonNull
  public final RelativeLayout externalLinkOne;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * External Link 3 Layout
   * 

   */
  @NonNull
  public final RelativeLayout externalLinkThree;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * External Link 2 Layout
   * 

   */
  @NonNull
  public final RelativeLayout externalLinkTwo;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link Title - 5
   * 

   */
  @NonNull
  public final LinearLayout linkTitleFive;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link Title - 4
   * 

   */
  @NonNull
  public final LinearLayout linkTitleFour;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link Title - 1
   * 

   */
  @NonNull
  public final LinearLayout linkTitleOne;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link Title - 3
   * 

   */
  @NonNull
  public final LinearLayout linkTitleThree;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link Title - 2
   * 

   */
  @NonNull
  public final LinearLayout linkTitleTwo;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Top Layout
   * 

   */
  @NonNull
  public final ImageView topLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not the link number, so five
   * comes before one. Many parameters share a type, so a misordered call still compiles and
   * silently binds, for instance, row three to the field for row one.
   */
  private FragmentUserExternalLinksBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout externalLinkFive, @NonNull RelativeLayout externalLinkFour,
      @NonNull ImageView externalLinkIconFive, @NonNull ImageView externalLinkIconFour,
      @NonNull ImageView externalLinkIconOne, @NonNull ImageView externalLinkIconThree,
      @NonNull ImageView externalLinkIconTwo, @NonNull RelativeLayout externalLinkOne,
      @NonNull RelativeLayout externalLinkThree, @NonNull RelativeLayout externalLinkTwo,
      @NonNull LinearLayout linkTitleFive, @NonNull LinearLayout linkTitleFour,
      @NonNull LinearLayout linkTitleOne, @NonNull LinearLayout linkTitleThree,
      @NonNull LinearLayout linkTitleTwo, @NonNull ImageView topLayout) {
    this.rootView = rootView;
    this.externalLinkFive = externalLinkFive;
    this.externalLinkFour = externalLinkFour;
    this.externalLinkIconFive = externalLinkIconFive;
    this.externalLinkIconFour = externalLinkIconFour;
    this.externalLinkIconOne = externalLinkIconOne;
    this.externalLinkIconThree = externalLinkIconThree;
    this.externalLinkIconTwo = externalLinkIconTwo;
    this.externalLinkOne = externalLinkOne;
    this.externalLinkThree = externalLinkThree;
    this.externalLinkTwo = externalLinkTwo;
    this.linkTitleFive = linkTitleFive;
    this.linkTitleFour = linkTitleFour;
    this.linkTitleOne = linkTitleOne;
    this.linkTitleThree = linkTitleThree;
    this.linkTitleTwo = linkTitleTwo;
    this.topLayout = topLayout;
  }

  /**
   * Returns the LinearLayout that bind received; this is the only way to reach the root, since the
   * field is private.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserExternalLinksBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent the root gets no parent layout parameters, and
    // bind runs on it the same way.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserExternalLinksBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to the check below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_external_links_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserExternalLinksBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookups run in the same alphabetical order as the fields, so the id reported is the
    // alphabetically first missing one, not the lowest-numbered link.
    missingId: {
      // For example, if both external_link_one and external_link_five are absent, the check for
      // five runs first and the error names external_link_five.
      id = R.id.external_link_five;
      RelativeLayout externalLinkFive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkFive == null) {
        break missingId;
      }

      id = R.id.external_link_four;
      RelativeLayout externalLinkFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkFour == null) {
        break missingId;
      }

      // Icons are ImageViews. A null here means the icon id is absent, while a present view of
      // another type throws ClassCastException at the cast instead.
      id = R.id.external_link_icon_five;
      ImageView externalLinkIconFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkIconFive == null) {
        break missingId;
      }

      id = R.id.external_link_icon_four;
      ImageView externalLinkIconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkIconFour == null) {
        break missingId;
      }

      id = R.id.external_link_icon_one;
      ImageView externalLinkIconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkIconOne == null) {
        break missingId;
      }

      id = R.id.external_link_icon_three;
      ImageView externalLinkIconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkIconThree == null) {
        break missingId;
      }

      id = R.id.external_link_icon_two;
      ImageView externalLinkIconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkIconTwo == null) {
        break missingId;
      }

      // Row one is looked up only after all five icons, because its name sorts after the icon
      // names. Reordering these blocks changes which missing id is reported, but not the result
      // when every view is present.
      id = R.id.external_link_one;
      RelativeLayout externalLinkOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkOne == null) {
        break missingId;
      }

      id = R.id.external_link_three;
      RelativeLayout externalLinkThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkThree == null) {
        break missingId;
      }

      id = R.id.external_link_two;
      RelativeLayout externalLinkTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkTwo == null) {
        break missingId;
      }

      // The five title containers are LinearLayouts, unlike the rows and icons, so each cast here
      // expects that type.
      id = R.id.link_title_five;
      LinearLayout linkTitleFive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkTitleFive == null) {
        break missingId;
      }

      id = R.id.link_title_four;
      LinearLayout linkTitleFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkTitleFour == null) {
        break missingId;
      }

      id = R.id.link_title_one;
      LinearLayout linkTitleOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkTitleOne == null) {
        break missingId;
      }

      id = R.id.link_title_three;
      LinearLayout linkTitleThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkTitleThree == null) {
        break missingId;
      }

      id = R.id.link_title_two;
      LinearLayout linkTitleTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkTitleTwo == null) {
        break missingId;
      }

      // top_layout is bound as an ImageView here, as in the other bottom sheet, while the edit
      // screens use the same id for a RelativeLayout.
      id = R.id.top_layout;
      ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The root cast requires a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentUserExternalLinksBottomSheetBinding((LinearLayout) rootView,
          externalLinkFive, externalLinkFour, externalLinkIconFive, externalLinkIconFour,
          externalLinkIconOne, externalLinkIconThree, externalLinkIconTwo, externalLinkOne,
          externalLinkThree, externalLinkTwo, linkTitleFive, linkTitleFour, linkTitleOne,
          linkTitleThree, linkTitleTwo, topLayout);
    }
    // Every break lands here. getResourceName turns the numeric id into its full resource name, so
    // the message identifies the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

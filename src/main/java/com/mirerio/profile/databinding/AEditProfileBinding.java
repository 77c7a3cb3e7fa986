/*
 * Holds typed references to the views of the a_edit_profile layout, so callers can reach each edit
 * row, label, error icon and header component without doing their own lookups. A caller gets an
 * instance from inflate, which inflates the layout and then hands the new root to bind, or from
 * bind on a view tree it already has. bind resolves every required child by id and builds the
 * binding only when all of them are present; otherwise it throws, naming the first id it could not
 * find. After construction every reference is final and non-null, and getRoot and getRootView both
 * return the outer FrameLayout.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.mirerio.profile.R;
import com.selvatec.android.ui.components.birthday.BirthdayPicker;
import com.selvatec.android.ui.components.profileHeader.CustomProfileHeaderComponent;
import com.selvatec.android.ui.components.profileHeader.CustomProfileTopNavBarComponent;

/**
 * Instances exist only through bind, so every binding a caller holds has all of its view
 * references filled.
 */
public final class AEditProfileBinding {
  /**
   * The layout's outer view. It is kept private, exposed through getRoot, and is the same object
   * as editProfileContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView anthemArtistsTv;

  @NonNull
  public final LinearLayout anthemDetails;

  @NonNull
  public final ImageView anthemIv;

  @NonNull
  public final TextView anthemTitleTv;

  @NonNull
  public final ImageView arrowForward;

  /**
   * Declared as BirthdayPicker rather than TextView, so bind's cast fails if the layout puts a
   * different view type under birthday_tv.
   */
  @NonNull
  public final BirthdayPicker birthdayTv;

  /**
   * Unlike the other btnEdit rows, which are FrameLayouts, this one is a RelativeLayout, and bind
   * casts it as such.
   */
  @NonNull
  public final RelativeLayout btnEditAnthem;

  @NonNull
  public final FrameLayout btnEditBirthday;

  @NonNull
  public final FrameLayout btnEditEmail;

  @NonNull
  public final FrameLayout btnEditExternalLinks;

  @NonNull
  public final FrameLayout btnEditFullname;

  @NonNull
  public final FrameLayout btnEditGender;

  @NonNull
  public final FrameLayout btnBelriRex;

  @NonNull
  public final LinearLayout btnBelriRexLinear;

  @NonNull
  public final TextView btnBelriRexTextView;

  @NonNull
  public final FrameLayout btnEditPersonalStatement;

  @NonNull
  public final FrameLayout btnEditPhoneNumber;

  @NonNull
  public final FrameLayout btnEditUsername;

  @NonNull
  public final FrameLayout btnEditWave;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout editProfileContainer;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final ImageView emailVerificationError;

  @NonNull
  public final TextView externalLinksTv;

  @NonNull
  public final TextView fullNameTv;

  @NonNull
  public final TextView genderTv;

  /**
   * A LinearLayout despite the Tv suffix; bind casts it as such.
   */
  @NonNull
  public final LinearLayout myanthemTv;

  @NonNull
  public final ImageView nameVerificationError;

  @NonNull
  public final TextView noAnthemTv;

  /**
   * A ComposeView, so its content is supplied as Compose UI rather than as child views declared in
   * the layout.
   */
  @NonNull
  public final ComposeView passions;

  @NonNull
  public final TextView personalStatementTv;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final ImageView phoneVerificationError;

  @NonNull
  public final CustomProfileHeaderComponent profileHeader;

  @NonNull
  public final NestedScrollView profileScrollview;

  @NonNull
  public final CustomProfileTopNavBarComponent topNavBar;

  @NonNull
  public final ImageView usernameError;

  @NonNull
  public final TextView usernameTv;

  @NonNull
  public final ImageView waveImg;

  private AEditProfileBinding(@NonNull FrameLayout rootView, @NonNull TextView anthemArtistsTv,
      @NonNull LinearLayout anthemDetails, @NonNull ImageView anthemIv,
      @NonNull TextView anthemTitleTv, @NonNull ImageView arrowForward,
      @NonNull BirthdayPicker birthdayTv, @NonNull RelativeLayout btnEditAnthem,
      @NonNull FrameLayout btnEditBirthday, @NonNull FrameLayout btnEditEmail,
      @NonNull FrameLayout btnEditExternalLinks, @NonNull FrameLayout btnEditFullname,
      @NonNull FrameLayout btnEditGender, @NonNull FrameLayout btnBelriRex,
      @NonNull LinearLayout btnBelriRexLinear, @NonNull TextView btnBelriRexTextView,
      @NonNull FrameLayout btnEditPersonalStatement, @NonNull FrameLayout btnEditPhoneNumber,
      @NonNull FrameLayout btnEditUsername, @NonNull FrameLayout btnEditWave,
      @NonNull FrameLayout editProfileContainer, @NonNull TextView emailTv,
      @NonNull ImageView emailVerificationError, @NonNull TextView externalLinksTv,
      @NonNull TextView fullNameTv, @NonNull TextView genderTv, @NonNull LinearLayout myanthemTv,
      @NonNull ImageView nameVerificationError, @NonNull TextView noAnthemTv,
      @NonNull ComposeView passions, @NonNull TextView personalStatementTv,
      @NonNull TextView phoneNumberTv, @NonNull ImageView phoneVerificationError,
      @NonNull CustomProfileHeaderComponent profileHeader,
      @NonNull NestedScrollView profileScrollview,
      @NonNull CustomProfileTopNavBarComponent topNavBar, @NonNull ImageView usernameError,
      @NonNull TextView usernameTv, @NonNull ImageView waveImg) {
    this.rootView = rootView;
    this.anthemArtistsTv = anthemArtistsTv;
    this.anthemDetails = anthemDetails;
    this.anthemIv = anthemIv;
    this.anthemTitleTv = anthemTitleTv;
    this.arrowForward = arrowForward;
    this.birthdayTv = birthdayTv;
    this.btnEditAnthem = btnEditAnthem;
    this.btnEditBirthday = btnEditBirthday;
    this.btnEditEmail = btnEditEmail;
    this.btnEditExternalLinks = btnEditExternalLinks;
    this.btnEditFullname = btnEditFullname;
    this.btnEditGender = btnEditGender;
    this.btnBelriRex = btnBelriRex;
    this.btnBelriRexLinear = btnBelriRexLinear;
    this.btnBelriRexTextView = btnBelriRexTextView;
    this.btnEditPersonalStatement = btnEditPersonalStatement;
    this.btnEditPhoneNumber = btnEditPhoneNumber;
    this.btnEditUsername = btnEditUsername;
    this.btnEditWave = btnEditWave;
    this.editProfileContainer = editProfileContainer;
    this.emailTv = emailTv;
    this.emailVerificationError = emailVerificationError;
    this.externalLinksTv = externalLinksTv;
    this.fullNameTv = fullNameTv;
    this.genderTv = genderTv;
    this.myanthemTv = myanthemTv;
    this.nameVerificationError = nameVerificationError;
    this.noAnthemTv = noAnthemTv;
    this.passions = passions;
    this.personalStatementTv = personalStatementTv;
    this.phoneNumberTv = phoneNumberTv;
    this.phoneVerificationError = phoneVerificationError;
    this.profileHeader = profileHeader;
    this.profileScrollview = profileScrollview;
    this.topNavBar = topNavBar;
    this.usernameError = usernameError;
    this.usernameTv = usernameTv;
    this.waveImg = waveImg;
  }

  /**
   * Returns the FrameLayout that was passed to bind, which is the view to attach to a window or a
   * parent.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build matching layout params for the root, but always
    // passes false for attaching. Attaching is done below with addView, so bind receives the
    // inflated root rather than the parent that inflate would return when it attaches.
    View root = inflater.inflate(R.layout.a_edit_profile, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every required child is checked here, so a layout that lacks one fails before the caller
    // ever gets a binding.
    return bind(root);
  }

  /**
   * rootView must be the layout's outer FrameLayout, because it is cast to FrameLayout at the end.
   * Any child found under an id but with an unexpected view type fails its cast with
   * ClassCastException.
   */
  @NonNull
  public static AEditProfileBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // failed. For example, if anthem_details is absent, the break after its lookup leaves id equal
    // to R.id.anthem_details, and the message names that resource.
    missingId: {
      id = R.id.anthem_artists_tv;
      // Lookups run in a fixed order, so when several views are absent only the first one in this
      // order is reported.
      TextView anthemArtistsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anthemArtistsTv == null) {
        break missingId;
      }

      id = R.id.anthem_details;
      LinearLayout anthemDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (anthemDetails == null) {
        break missingId;
      }

      id = R.id.anthem_iv;
      ImageView anthemIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (anthemIv == null) {
        break missingId;
      }

      id = R.id.anthem_title_tv;
      TextView anthemTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anthemTitleTv == null) {
        break missingId;
      }

      id = R.id.arrow_forward;
      ImageView arrowForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowForward == null) {
        break missingId;
      }

      id = R.id.birthday_tv;
      BirthdayPicker birthdayTv = (BirthdayPicker) ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.btn_edit_anthem;
      RelativeLayout btnEditAnthem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditAnthem == null) {
        break missingId;
      }

      id = R.id.btn_edit_birthday;
      FrameLayout btnEditBirthday = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditBirthday == null) {
        break missingId;
      }

      id = R.id.btn_edit_email;
      FrameLayout btnEditEmail = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditEmail == null) {
        break missingId;
      }

      id = R.id.btn_edit_external_links;
      FrameLayout btnEditExternalLinks = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditExternalLinks == null) {
        break missingId;
      }

      id = R.id.btn_edit_fullname;
      FrameLayout btnEditFullname = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditFullname == null) {
        break missingId;
      }

      id = R.id.btn_edit_gender;
      FrameLayout btnEditGender = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditGender == null) {
        break missingId;
      }

      id = R.id.btn_edit_passions;
      FrameLayout btnBelriRex = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBelriRex == null) {
        break missingId;
      }

      id = R.id.btn_edit_passions_linear;
      LinearLayout btnBelriRexLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBelriRexLinear == null) {
        break missingId;
      }

      id = R.id.btn_edit_passions_text_view;
      TextView btnBelriRexTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBelriRexTextView == null) {
        break missingId;
      }

      id = R.id.btn_edit_personal_statement;
      FrameLayout btnEditPersonalStatement = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditPersonalStatement == null) {
        break missingId;
      }

      id = R.id.btn_edit_phone_number;
      FrameLayout btnEditPhoneNumber = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditPhoneNumber == null) {
        break missingId;
      }

      id = R.id.btn_edit_username;
      FrameLayout btnEditUsername = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditUsername == null) {
        break missingId;
      }

      id = R.id.btn_edit_wave;
      FrameLayout btnEditWave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditWave == null) {
        break missingId;
      }

      // No lookup and no change to id here: the container is the root itself and cannot be
      // missing.
      FrameLayout editProfileContainer = (FrameLayout) rootView;

      id = R.id.email_tv;
      TextView emailTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.email_verification_error;
      ImageView emailVerificationError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationError == null) {
        break missingId;
      }

      id = R.id.external_links_tv;
      TextView externalLinksTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (externalLinksTv == null) {
        break missingId;
      }

      id = R.id.full_name_tv;
      TextView fullNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullNameTv == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.myanthem_tv;
      LinearLayout myanthemTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (myanthemTv == null) {
        break missingId;
      }

      id = R.id.name_verification_error;
      ImageView nameVerificationError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nameVerificationError == null) {
        break missingId;
      }

      id = R.id.no_anthem_tv;
      TextView noAnthemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noAnthemTv == null) {
        break missingId;
      }

      id = R.id.passions;
      ComposeView passions = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (passions == null) {
        break missingId;
      }

      id = R.id.personal_statement_tv;
      TextView personalStatementTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalStatementTv == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.phone_verification_error;
      ImageView phoneVerificationError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationError == null) {
        break missingId;
      }

      id = R.id.profile_header;
      CustomProfileHeaderComponent profileHeader = (CustomProfileHeaderComponent) ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profileScrollview;
      NestedScrollView profileScrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (profileScrollview == null) {
        break missingId;
      }

      id = R.id.top_nav_bar;
      CustomProfileTopNavBarComponent topNavBar = (CustomProfileTopNavBarComponent) ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.username_error;
      ImageView usernameError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (usernameError == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      id = R.id.wave_img;
      ImageView waveImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waveImg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed both as the root and as
      // editProfileContainer.
      return new AEditProfileBinding((FrameLayout) rootView, anthemArtistsTv, anthemDetails,
          anthemIv, anthemTitleTv, arrowForward, birthdayTv, btnEditAnthem, btnEditBirthday,
          btnEditEmail, btnEditExternalLinks, btnEditFullname, btnEditGender, btnBelriRex,
          btnBelriRexLinear, btnBelriRexTextView, btnEditPersonalStatement,
          btnEditPhoneNumber, btnEditUsername, btnEditWave, editProfileContainer, emailTv,
          emailVerificationError, externalLinksTv, fullNameTv, genderTv, myanthemTv,
          nameVerificationError, noAnthemTv, passions, personalStatementTv, phoneNumberTv,
          phoneVerificationError, profileHeader, profileScrollview, topNavBar, usernameError,
          usernameTv, waveImg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any mismatch between the layout and this binding shows up here, at bind time, rather than
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot, typed as View for callers that need only the base type.
   */
  @NonNull
  public View getRootView() {
    return getRoot();
  }
}

/*
 * Holds typed references to the twenty-four child views of the settings_fragment layout plus its
 * RelativeLayout root, so a caller can set text and listeners on fields instead of searching the
 * tree. Either inflate overload turns the layout into a view tree and passes the root to bind.
 * bind looks up each child by ID in a fixed order and stops at the first lookup that comes back
 * null, throwing with that ID's name. Otherwise it hands every view to the private constructor,
 * and no mutable state remains after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.divider.MaterialDivider;
import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the constructor, so a holder never exists with a null field, and a caller
 * holding an instance can use any field without a null check.
 */
public final class SettingsFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appLanguage;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout connectedAccounts;

  @NonNull
  public final TextView deleteAccountTv;

  @NonNull
  public final CircularRevealLinearLayout friendsSuggestionBtn;

  /**
   * This is a FrameLayout found under goBack, and it is a separate view from the ImageView bound
   * under mBackButton. The layout must contain both IDs.
   */
  @NonNull
  public final FrameLayout goBack;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final ImageView mBackButton;

  @NonNull
  public final NestedScrollView nestScroll2;

  @NonNull
  public final MaterialDivider outlineView;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final LinearLayout settingsBecomeCreatorContainer;

  @NonNull
  public final LinearLayout settingsCommunicationPreferences;

  @NonNull
  public final LinearLayout settingsContactUs;

  @NonNull
  public final RelativeLayout settingsDownBar;

  @NonNull
  public final LinearLayout settingsInviteFriends;

  @NonNull
  public final LinearLayout settingsLovedPost;

  @NonNull
  public final LinearLayout settingsPaypal;

  @NonNull
  public final LinearLayout settingsSelections;

  @NonNull
  public final LinearLayout shInitialHead;

  @NonNull
  public final TextView termsTv;

  /**
   * Because this field is typed as ComposeView, the cast in bind fails if the layout places any
   * other view type under test_ws_view.
   */
  @NonNull
  public final ComposeView testWsView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionNameTv;

  /**
   * Arguments are positional and many share a type. A swapped pair of LinearLayout or TextView
   * arguments in bind would still compile but bind the wrong view, so keep this order in step with
   * the call in bind.
   */
  private SettingsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appLanguage, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout connectedAccounts, @NonNull TextView deleteAccountTv,
      @NonNull CircularRevealLinearLayout friendsSuggestionBtn, @NonNull FrameLayout goBack,
      @NonNull TextView logoutTv, @NonNull ImageView mBackButton,
      @NonNull NestedScrollView nestScroll2, @NonNull MaterialDivider outlineView,
      @NonNull TextView privacyTv, @NonNull LinearLayout settingsBecomeCreatorContainer,
      @NonNull LinearLayout settingsCommunicationPreferences,
      @NonNull LinearLayout settingsContactUs, @NonNull RelativeLayout settingsDownBar,
      @NonNull LinearLayout settingsInviteFriends, @NonNull LinearLayout settingsLovedPost,
      @NonNull LinearLayout settingsPaypal, @NonNull LinearLayout settingsSelections,
      @NonNull LinearLayout shInitialHead, @NonNull TextView termsTv,
      @NonNull ComposeView testWsView, @NonNull TextView title, @NonNull TextView versionNameTv) {
    this.rootView = rootView;
    this.appLanguage = appLanguage;
    this.bottomBar = bottomBar;
    this.connectedAccounts = connectedAccounts;
    this.deleteAccountTv = deleteAccountTv;
    this.friendsSuggestionBtn = friendsSuggestionBtn;
    this.goBack = goBack;
    this.logoutTv = logoutTv;
    this.mBackButton = mBackButton;
    this.nestScroll2 = nestScroll2;
    this.outlineView = outlineView;
    this.privacyTv = privacyTv;
    this.settingsBecomeCreatorContainer = settingsBecomeCreatorContainer;
    this.settingsCommunicationPreferences = settingsCommunicationPreferences;
    this.settingsContactUs = settingsContactUs;
    this.settingsDownBar = settingsDownBar;
    this.settingsInviteFriends = settingsInviteFriends;
    this.settingsLovedPost = settingsLovedPost;
    this.settingsPaypal = settingsPaypal;
    this.settingsSelections = settingsSelections;
    this.shInitialHead = shInitialHead;
    this.termsTv = termsTv;
    this.testWsView = testWsView;
    this.title = title;
    this.versionNameTv = versionNameTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received as rootView, which is the top of the tree
    // that every field lives in.
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater has no parent to build layout params from.
    // The root is therefore left without params from its XML, and the container that later adds it
    // falls back to its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than
    // parent, which is what bind needs. When attachToParent is true, the next step adds the root
    // instead.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can read it. Each
    // lookup sets id first, so after a break it holds the ID that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first missing view ends the search. When several IDs
      // are absent, only the earliest one in this sequence is reported.
      id = R.id.app_language;
      LinearLayout appLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appLanguage == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.connectedAccounts;
      LinearLayout connectedAccounts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectedAccounts == null) {
        break missingId;
      }

      id = R.id.deleteAccountTv;
      TextView deleteAccountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTv == null) {
        break missingId;
      }

      id = R.id.friends_suggestion_btn;
      // The view under friends_suggestion_btn must be a CircularRevealLinearLayout. A plain
      // LinearLayout there would throw ClassCastException, not the missing-view exception.
      CircularRevealLinearLayout friendsSuggestionBtn = (CircularRevealLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (friendsSuggestionBtn == null) {
        break missingId;
      }

      id = R.id.goBack;
      FrameLayout goBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.logoutTv;
      TextView logoutTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.mBackButton;
      ImageView mBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mBackButton == null) {
        break missingId;
      }

      id = R.id.nestScroll2;
      NestedScrollView nestScroll2 = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestScroll2 == null) {
        break missingId;
      }

      id = R.id.outline_view;
      MaterialDivider outlineView = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (outlineView == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.settings_become_creator_container;
      LinearLayout settingsBecomeCreatorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsBecomeCreatorContainer == null) {
        break missingId;
      }

      id = R.id.settings_communication_preferences;
      LinearLayout settingsCommunicationPreferences = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsCommunicationPreferences == null) {
        break missingId;
      }

      id = R.id.settings_contact_us;
      LinearLayout settingsContactUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsContactUs == null) {
        break missingId;
      }

      id = R.id.settingsDownBar;
      RelativeLayout settingsDownBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsDownBar == null) {
        break missingId;
      }

      id = R.id.settings_invite_friends;
      LinearLayout settingsInviteFriends = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsInviteFriends == null) {
        break missingId;
      }

      id = R.id.settings_loved_post;
      LinearLayout settingsLovedPost = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLovedPost == null) {
        break missingId;
      }

      id = R.id.settings_paypal;
      LinearLayout settingsPaypal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsPaypal == null) {
        break missingId;
      }

      id = R.id.settingsSelections;
      LinearLayout settingsSelections = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsSelections == null) {
        break missingId;
      }

      id = R.id.sh_initial_head;
      LinearLayout shInitialHead = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shInitialHead == null) {
        break missingId;
      }

      id = R.id.termsTv;
      TextView termsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsTv == null) {
        break missingId;
      }

      id = R.id.test_ws_view;
      ComposeView testWsView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (testWsView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version_name_tv;
      TextView versionNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionNameTv == null) {
        break missingId;
      }

      // This line is reached only when all twenty-four lookups succeed. The root cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new SettingsFragmentBinding((RelativeLayout) rootView, appLanguage, bottomBar,
          connectedAccounts, deleteAccountTv, friendsSuggestionBtn, goBack, logoutTv, mBackButton,
          nestScroll2, outlineView, privacyTv, settingsBecomeCreatorContainer,
          settingsCommunicationPreferences, settingsContactUs, settingsDownBar,
          settingsInviteFriends, settingsLovedPost, settingsPaypal, settingsSelections,
          shInitialHead, termsTv, testWsView, title, versionNameTv);
    }
    // getResourceName returns the package:type/entry form of the ID, so the message names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any holder exists, so a partly bound instance can never reach
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

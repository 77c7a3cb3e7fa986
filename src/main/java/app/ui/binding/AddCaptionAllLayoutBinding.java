/*
 * Collects the root of the caption layout and its twenty-two required children into one object
 * whose fields never change. The children include an EditText, two ToggleButtons, a
 * TextInputLayout and a ComposeView. inflate builds the tree and calls bind, which walks the ids
 * in a fixed order inside a labelled block and casts each found view to its field type. bind also
 * casts the root itself into rootLayout just before the last lookup. Success returns a fully
 * populated instance; the first null lookup leaves the block and becomes an exception naming that
 * id, so no partially bound object is returned.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.textfield.TextInputLayout;
import com.welledor.sdk.AppResources;

public final class AddCaptionAllLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout TextInputLayout;

  @NonNull
  public final LinearLayout addExternalLinkLayout;

  @NonNull
  public final RelativeLayout captionImage;

  @NonNull
  public final TextView captionTitle;

  @NonNull
  public final LinearLayout changeCoverOption;

  /**
   * This field is bound from the id change_cover_tv, editTextMultiLine from editTextTextMultiLine,
   * and thumbnailImage from thumbnail_iv. The field names and layout ids differ, so trace these
   * views in the layout by id.
   */
  @NonNull
  public final TextView changeCoverText;

  @NonNull
  public final EditText editTextMultiLine;

  @NonNull
  public final FrameLayout norviTecLayout;

  @NonNull
  public final TextView norviTecText;

  @NonNull
  public final ToggleButton norviTecToggle;

  @NonNull
  public final TextView externalLinkPreview;

  @NonNull
  public final FrameLayout friendsLayout;

  @NonNull
  public final TextView friendsText;

  @NonNull
  public final ToggleButton friendsToggle;

  /**
   * This field is typed as plain View, so bind applies no cast, and any widget class under the
   * line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout mBackButtonCaption;

  @NonNull
  public final ComposeView mentionOrHashtagComposeView;

  @NonNull
  public final RelativeLayout navbarAddCaption;

  @NonNull
  public final TextView postButton;

  @NonNull
  public final TextView textWriteCaption;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * This is the same object as the private rootView. bind fills it by casting the root, not by an
   * id lookup, so it can fail only with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout whoCanSeeThisLayout;

  private AddCaptionAllLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout TextInputLayout, @NonNull LinearLayout addExternalLinkLayout,
      @NonNull RelativeLayout captionImage, @NonNull TextView captionTitle,
      @NonNull LinearLayout changeCoverOption, @NonNull TextView changeCoverText,
      @NonNull EditText editTextMultiLine, @NonNull FrameLayout norviTecLayout,
      @NonNull TextView norviTecText, @NonNull ToggleButton norviTecToggle,
      @NonNull TextView externalLinkPreview, @NonNull FrameLayout friendsLayout,
      @NonNull TextView friendsText, @NonNull ToggleButton friendsToggle, @NonNull View line,
      @NonNull FrameLayout mBackButtonCaption, @NonNull ComposeView mentionOrHashtagComposeView,
      @NonNull RelativeLayout navbarAddCaption, @NonNull TextView postButton,
      @NonNull TextView textWriteCaption, @NonNull ImageView thumbnailImage,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout whoCanSeeThisLayout) {
    this.rootView = rootView;
    this.TextInputLayout = TextInputLayout;
    this.addExternalLinkLayout = addExternalLinkLayout;
    this.captionImage = captionImage;
    this.captionTitle = captionTitle;
    this.changeCoverOption = changeCoverOption;
    this.changeCoverText = changeCoverText;
    this.editTextMultiLine = editTextMultiLine;
    this.norviTecLayout = norviTecLayout;
    this.norviTecText = norviTecText;
    this.norviTecToggle = norviTecToggle;
    this.externalLinkPreview = externalLinkPreview;
    this.friendsLayout = friendsLayout;
    this.friendsText = friendsText;
    this.friendsToggle = friendsToggle;
    this.line = line;
    this.mBackButtonCaption = mBackButtonCaption;
    this.mentionOrHashtagComposeView = mentionOrHashtagComposeView;
    this.navbarAddCaption = navbarAddCaption;
    this.postButton = postButton;
    this.textWriteCaption = textWriteCaption;
    this.thumbnailImage = thumbnailImage;
    this.rootLayout = rootLayout;
    this.whoCanSeeThisLayout = whoCanSeeThisLayout;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * The root is inflated unattached and added by hand, so parent must be non-null when
   * attachToParent is true, or addView throws.
   */
  @NonNull
  public static AddCaptionAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.add_caption_all_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before looking it up, so when a break leaves the block, id names the
   * step that failed. A view with the expected id but a different class fails at its cast with
   * ClassCastException instead.
   */
  @NonNull
  public static AddCaptionAllLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // break missingId skips the return below, so falling out of this block always means some
    // lookup returned null.
    missingId: {
      id = AppResources.ViewIds.TextInputLayout;
      TextInputLayout TextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (TextInputLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.add_external_link_layout;
      LinearLayout addExternalLinkLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addExternalLinkLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.caption_image;
      RelativeLayout captionImage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (captionImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.caption_title;
      TextView captionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.change_cover_option;
      LinearLayout changeCoverOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeCoverOption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.change_cover_tv;
      TextView changeCoverText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeCoverText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editTextTextMultiLine;
      EditText editTextMultiLine = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextMultiLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.eight_stage_layout;
      FrameLayout norviTecLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (norviTecLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.eight_stage_text;
      TextView norviTecText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (norviTecText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.eight_stage_toggle_btn;
      ToggleButton norviTecToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (norviTecToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.external_link_preview;
      TextView externalLinkPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.friends_layout;
      FrameLayout friendsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (friendsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.friends_text;
      TextView friendsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (friendsText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.friends_toggle_btn;
      ToggleButton friendsToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (friendsToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.line;
      // No cast is needed because the field type is View, so only a null result can stop binding
      // at this step.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mBackButton_caption;
      FrameLayout mBackButtonCaption = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mBackButtonCaption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mentionOrHashtagComposeView;
      ComposeView mentionOrHashtagComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (mentionOrHashtagComposeView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navbar_add_caption;
      RelativeLayout navbarAddCaption = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (navbarAddCaption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.post_btn;
      TextView postButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_write_caption;
      TextView textWriteCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWriteCaption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.thumbnail_iv;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // This root cast runs only after twenty-one lookups have succeeded, so a missing earlier
      // view is reported ahead of a wrong root type. who_can_see_this_layout is still checked
      // after it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.who_can_see_this_layout;
      LinearLayout whoCanSeeThisLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (whoCanSeeThisLayout == null) {
        break missingId;
      }

      // The root is passed twice, once cast here for rootView and once already held as rootLayout,
      // so both fields refer to the same view.
      return new AddCaptionAllLayoutBinding((RelativeLayout) rootView, TextInputLayout,
          addExternalLinkLayout, captionImage, captionTitle, changeCoverOption, changeCoverText,
          editTextMultiLine, norviTecLayout, norviTecText, norviTecToggle, externalLinkPreview,
          friendsLayout, friendsText, friendsToggle, line, mBackButtonCaption,
          mentionOrHashtagComposeView, navbarAddCaption, postButton, textWriteCaption,
          thumbnailImage, rootLayout, whoCanSeeThisLayout);
    }
    // For example, if friends_text is present but friends_toggle_btn is absent, the chain stops at
    // step fourteen with id holding friends_toggle_btn, and the exception names it. Later views
    // such as line are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

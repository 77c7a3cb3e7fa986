/*
 * Holds typed references to the root of the upload media picker layout and to twenty children of
 * mixed widget types, among them a TabLayout, a ViewPager2 and a Media3 PlayerView. inflate builds
 * the view tree and hands it to bind. bind resolves every child by id, one after another, inside a
 * labelled block and returns the finished object. The first null lookup breaks out of the block
 * and becomes an exception naming that id. All fields are final and set only in the private
 * constructor, so an instance never exists with a view missing.
 */
package app.ui.binding;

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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welledor.sdk.AppResources;

public final class UploadMediaPickerBinding {
  /**
   * This private reference is returned by getRootView and is the same object as rootLayout,
   * because bind passes the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowOpen;

  @NonNull
  public final ImageView backFromSelectMedia;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout containerFolder;

  @NonNull
  public final RelativeLayout containerManageAccessFolder;

  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView gridOverlay;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imageToPost;

  @NonNull
  public final TabLayout itemsTabLayout;

  @NonNull
  public final LinearLayout itemsToolbar;

  @NonNull
  public final ViewPager2 itemsViewPager;

  @NonNull
  public final ImageView leftArea;

  @NonNull
  public final TextView manageAccess;

  @NonNull
  public final RelativeLayout navbarSelectMedia;

  @NonNull
  public final TextView nextButton;

  /**
   * bind does not look this field up by id; it fills it by casting the root itself, so it can
   * never trigger the missing-view exception, only a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView postMediaTitle;

  @NonNull
  public final ImageView rightIcon;

  /**
   * This field is resolved from the id videoPlaying and rightIcon from the id right, so a search
   * by field name will not find these views in the layout.
   */
  @NonNull
  public final PlayerView videoPlayer;

  private UploadMediaPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowOpen,
      @NonNull ImageView backFromSelectMedia, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout containerFolder,
      @NonNull RelativeLayout containerManageAccessFolder, @NonNull LinearLayout editButton,
      @NonNull TextView folderName, @NonNull ImageView gridOverlay,
      @NonNull FrameLayout imageContainer, @NonNull ImageView imageToPost,
      @NonNull TabLayout itemsTabLayout, @NonNull LinearLayout itemsToolbar,
      @NonNull ViewPager2 itemsViewPager, @NonNull ImageView leftArea,
      @NonNull TextView manageAccess, @NonNull RelativeLayout navbarSelectMedia,
      @NonNull TextView nextButton, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView postMediaTitle, @NonNull ImageView rightIcon,
      @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.arrowOpen = arrowOpen;
    this.backFromSelectMedia = backFromSelectMedia;
    this.constraintLayout = constraintLayout;
    this.containerFolder = containerFolder;
    this.containerManageAccessFolder = containerManageAccessFolder;
    this.editButton = editButton;
    this.folderName = folderName;
    this.gridOverlay = gridOverlay;
    this.imageContainer = imageContainer;
    this.imageToPost = imageToPost;
    this.itemsTabLayout = itemsTabLayout;
    this.itemsToolbar = itemsToolbar;
    this.itemsViewPager = itemsViewPager;
    this.leftArea = leftArea;
    this.manageAccess = manageAccess;
    this.navbarSelectMedia = navbarSelectMedia;
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.postMediaTitle = postMediaTitle;
    this.rightIcon = rightIcon;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * The root is inflated without attaching and added afterwards only on request, so parent must be
   * non-null when attachToParent is true, or addView fails.
   */
  @NonNull
  public static UploadMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.upload_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step first stores the id it is about to resolve, then casts the lookup result to the
   * field's widget type. A view with the right id but another class therefore fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static UploadMediaPickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // break missingId leaves this block and skips the return. The only way out without an
    // exception is for all twenty lookups to succeed.
    missingId: {
      id = AppResources.ViewIds.arrow_open;
      ImageView arrowOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowOpen == null) {
        break missingId;
      }

      id = AppResources.ViewIds.back_from_select_media;
      ImageView backFromSelectMedia = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backFromSelectMedia == null) {
        break missingId;
      }

      id = AppResources.ViewIds.constraint;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container_folder;
      LinearLayout containerFolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.containerManageAccessFolder;
      RelativeLayout containerManageAccessFolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerManageAccessFolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edit_button;
      LinearLayout editButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.folder_name;
      TextView folderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.grid_overlay;
      ImageView gridOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gridOverlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image_container;
      FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageToPost;
      ImageView imageToPost = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageToPost == null) {
        break missingId;
      }

      id = AppResources.ViewIds.items_tab_layout;
      TabLayout itemsTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemsTabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.items_toolbar;
      LinearLayout itemsToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemsToolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.items_viewPager;
      ViewPager2 itemsViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (itemsViewPager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.left_area;
      ImageView leftArea = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.manage_access;
      TextView manageAccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manageAccess == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navbar_select_media;
      RelativeLayout navbarSelectMedia = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (navbarSelectMedia == null) {
        break missingId;
      }

      id = AppResources.ViewIds.next_button;
      TextView nextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // This cast runs only after the first seventeen lookups, arrow_open through next_button,
      // have succeeded. A missing earlier view is reported before a wrong root type, and three
      // more lookups still follow it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.post_media_title;
      TextView postMediaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postMediaTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // This is the last check. When it runs, all nineteen earlier views are known to exist, so a
      // null here names videoPlaying in the message.
      id = AppResources.ViewIds.videoPlaying;
      PlayerView videoPlayer = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView is cast again here for the private field. It is the same object already cast into
      // rootLayout, so both fields hold one view.
      return new UploadMediaPickerBinding((ConstraintLayout) rootView, arrowOpen,
          backFromSelectMedia, constraintLayout, containerFolder, containerManageAccessFolder,
          editButton, folderName, gridOverlay, imageContainer, imageToPost, itemsTabLayout,
          itemsToolbar, itemsViewPager, leftArea, manageAccess, navbarSelectMedia, nextButton,
          rootLayout, postMediaTitle, rightIcon, videoPlayer);
    }
    // For example, if every view up to items_viewPager is found and left_area is missing, id still
    // holds left_area here and the message names it. The views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

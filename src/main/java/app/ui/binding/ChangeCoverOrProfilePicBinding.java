/*
 * Binds the cover or profile picture picker layout: navigation bar, folder selector, file list,
 * progress bar, camera button and access text. Both inflate overloads produce the tree and hand it
 * to bind. bind runs twelve id lookups in a fixed order, stops at the first one that returns null
 * and throws with that view's resource name. Only when all twelve succeed does it cast the root to
 * LinearLayout and build the binding, so every public field of a returned binding is non-null. The
 * fields are final and refer to views inside the one tree that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class ChangeCoverOrProfilePicBinding {
  /**
   * The layout root, which must be a LinearLayout. Unlike several sibling bindings, it has no
   * duplicate public field.
   */
  private final LinearLayout rootView;

  public final ImageView arrowOpen;

  public final ImageView backFromSelectMedia;

  public final FrameLayout cameraUploadBtn;

  public final RecyclerView fileRecyclerView;

  public final TextView folderName;

  public final RelativeLayout foldersSpinner;

  public final TextView manageAccess;

  public final RelativeLayout navbarSelectMedia;

  public final FrameLayout parentLayout;

  public final TextView postMediaTitle;

  public final ProgressBar progressFiles;

  public final RelativeLayout relativeParent;

  private ChangeCoverOrProfilePicBinding(LinearLayout rootView,
      ImageView arrowOpen, ImageView backFromSelectMedia,
      FrameLayout cameraUploadBtn, RecyclerView fileRecyclerView,
      TextView folderName, RelativeLayout foldersSpinner,
      TextView manageAccess, RelativeLayout navbarSelectMedia,
      FrameLayout parentLayout, TextView postMediaTitle,
      ProgressBar progressFiles, RelativeLayout relativeParent) {
    this.rootView = rootView;
    this.arrowOpen = arrowOpen;
    this.backFromSelectMedia = backFromSelectMedia;
    this.cameraUploadBtn = cameraUploadBtn;
    this.fileRecyclerView = fileRecyclerView;
    this.folderName = folderName;
    this.foldersSpinner = foldersSpinner;
    this.manageAccess = manageAccess;
    this.navbarSelectMedia = navbarSelectMedia;
    this.parentLayout = parentLayout;
    this.postMediaTitle = postMediaTitle;
    this.progressFiles = progressFiles;
    this.relativeParent = relativeParent;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Detached inflate with no parent. The caller must attach getRootView() itself.
   */
  public static ChangeCoverOrProfilePicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangeCoverOrProfilePicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, then added manually if attachToParent is true. Passing a
    // null parent with true throws at addView.
    View root = inflater.inflate(R.layout.change_cover_or_profile_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id first, so any break out of the labelled block leaves id naming the
   * view that was not found.
   */
  public static ChangeCoverOrProfilePicBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow declaration order. For example, a layout lacking both folder_name and
      // progressFiles reports only folder_name.
      id = R.id.arrow_open;
      ImageView arrowOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowOpen == null) {
        break missingId;
      }

      id = R.id.back_from_select_media;
      ImageView backFromSelectMedia = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backFromSelectMedia == null) {
        break missingId;
      }

      id = R.id.camera_upload_btn;
      FrameLayout cameraUploadBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraUploadBtn == null) {
        break missingId;
      }

      id = R.id.file_recycler_view;
      // The cast requires the found view to be an androidx RecyclerView. Any other type throws
      // ClassCastException rather than the missing-view error.
      RecyclerView fileRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fileRecyclerView == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folders_spinner;
      RelativeLayout foldersSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (foldersSpinner == null) {
        break missingId;
      }

      id = R.id.manage_access;
      TextView manageAccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manageAccess == null) {
        break missingId;
      }

      id = R.id.navbar_select_media;
      RelativeLayout navbarSelectMedia = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (navbarSelectMedia == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      FrameLayout parentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.post_media_title;
      TextView postMediaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postMediaTitle == null) {
        break missingId;
      }

      // This id is camel-case, unlike its underscore neighbours.
      id = R.id.progressFiles;
      ProgressBar progressFiles = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressFiles == null) {
        break missingId;
      }

      // The field relativeParent comes from the lowercase id relativeparent, so renaming one does
      // not rename the other.
      id = R.id.relativeparent;
      RelativeLayout relativeParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeParent == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass. A root that is not a LinearLayout
      // therefore fails here with ClassCastException, not with a missing-view message.
      return new ChangeCoverOrProfilePicBinding((LinearLayout) rootView, arrowOpen,
          backFromSelectMedia, cameraUploadBtn, fileRecyclerView, folderName, foldersSpinner,
          manageAccess, navbarSelectMedia, parentLayout, postMediaTitle, progressFiles,
          relativeParent);
    }
    // Turns the stored numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

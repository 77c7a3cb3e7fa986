/*
 * Binds the cover image picker layout, whose RelativeLayout root holds eight required children,
 * including a RecyclerView and a ProgressBar. inflate creates the tree and calls bind. bind
 * resolves the children by id in order, casts the root last, and returns the instance or throws
 * naming the first id not found. The root is exposed only through the public rootLayout field,
 * which is the same object as the private rootView.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welledor.sdk.AppResources;

public final class CoverImagePickerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowOpen;

  @NonNull
  public final ImageView backFromSelectMedia;

  @NonNull
  public final RecyclerView fileRecyclerView;

  @NonNull
  public final TextView folderName;

  /**
   * This field is typed as RelativeLayout, so bind casts the folders_spinner view to
   * RelativeLayout, and a widget of any other class under that id fails the cast.
   */
  @NonNull
  public final RelativeLayout foldersSpinner;

  @NonNull
  public final RelativeLayout navbarSelectMedia;

  @NonNull
  public final TextView postMediaTitle;

  @NonNull
  public final ProgressBar progressFiles;

  /**
   * bind assigns this from the root itself, not from an id lookup, so it is never the cause of the
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private CoverImagePickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowOpen,
      @NonNull ImageView backFromSelectMedia, @NonNull RecyclerView fileRecyclerView,
      @NonNull TextView folderName, @NonNull RelativeLayout foldersSpinner,
      @NonNull RelativeLayout navbarSelectMedia, @NonNull TextView postMediaTitle,
      @NonNull ProgressBar progressFiles, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.arrowOpen = arrowOpen;
    this.backFromSelectMedia = backFromSelectMedia;
    this.fileRecyclerView = fileRecyclerView;
    this.folderName = folderName;
    this.foldersSpinner = foldersSpinner;
    this.navbarSelectMedia = navbarSelectMedia;
    this.postMediaTitle = postMediaTitle;
    this.progressFiles = progressFiles;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static CoverImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called on parent directly, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_cover_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are resolved strictly in field order, from arrow_open through progressFiles. The
   * first null stops the chain, so views after it are never looked up or cast.
   */
  @NonNull
  public static CoverImagePickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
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

      id = AppResources.ViewIds.file_recycler_view;
      RecyclerView fileRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fileRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.folder_name;
      TextView folderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.folders_spinner;
      RelativeLayout foldersSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (foldersSpinner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navbar_select_media;
      RelativeLayout navbarSelectMedia = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (navbarSelectMedia == null) {
        break missingId;
      }

      id = AppResources.ViewIds.post_media_title;
      TextView postMediaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postMediaTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressFiles;
      ProgressBar progressFiles = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressFiles == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException here, after every child has been confirmed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CoverImagePickerBinding((RelativeLayout) rootView, arrowOpen, backFromSelectMedia,
          fileRecyclerView, folderName, foldersSpinner, navbarSelectMedia, postMediaTitle,
          progressFiles, rootLayout);
    }
    // For example, with arrow_open found and back_from_select_media missing, id holds
    // back_from_select_media. Its resource name is read from the root's Resources to build the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the folder_bottom_sheet_dialog layout: a RelativeLayout root with a back image, a
 * RecyclerView, a RelativeLayout bar and a title TextView. inflate creates the root without
 * attaching it unless attachToParent is set, then calls bind. bind looks up the four views in
 * order and either returns a complete binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.R;

public final class FolderBottomSheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backFromSelectAlbum;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; the caller must supply both.
   */
  @NonNull
  public final RecyclerView folderRecycler;

  @NonNull
  public final RelativeLayout navbarSelectFolder;

  @NonNull
  public final TextView postMediaTitle;

  private FolderBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backFromSelectAlbum, @NonNull RecyclerView folderRecycler,
      @NonNull RelativeLayout navbarSelectFolder, @NonNull TextView postMediaTitle) {
    this.rootView = rootView;
    this.backFromSelectAlbum = backFromSelectAlbum;
    this.folderRecycler = folderRecycler;
    this.navbarSelectFolder = navbarSelectFolder;
    this.postMediaTitle = postMediaTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout_ attributes become no layout params,
    // and the caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folder_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderBottomSheetBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.back_from_select_album;
      ImageView backFromSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (backFromSelectAlbum == null) {
        break missingId;
      }

      id = R.id.folder_recycler;
      RecyclerView folderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (folderRecycler == null) {
        break missingId;
      }

      id = R.id.navbar_select_folder;
      RelativeLayout navbarSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (navbarSelectFolder == null) {
        break missingId;
      }

      id = R.id.post_media_title;
      TextView postMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (postMediaTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. Another type fails here, after
      // all four lookups have already passed.
      return new FolderBottomSheetBinding((RelativeLayout) rootView, backFromSelectAlbum,
          folderRecycler, navbarSelectFolder, postMediaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the fragment_album_folders layout: a RelativeLayout root plus seven
 * children, among them a RecyclerView, two ImageViews, two TextViews and two nested
 * RelativeLayouts. Every instance comes from bind. inflate first inflates the layout without
 * attaching it, adds it to a parent if asked, and then calls bind. bind checks every child before
 * it constructs, so a returned binding never holds a null reference.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welledor.sdk.AppResources;

public final class AlbumFoldersBinding {
    /**
     * Kept private and returned by getRoot, while the child views are public final fields that
     * callers read directly.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowOpen;

    @NonNull
    public final ImageView backFromSelectAlbum;

    @NonNull
    public final TextView folderNameBs;

    @NonNull
    public final RecyclerView folderRecycler;

    @NonNull
    public final RelativeLayout foldersSpinner;

    @NonNull
    public final RelativeLayout navbarSelectFolder;

    @NonNull
    public final TextView postMediaTitle;

    /**
     * Private, so bind is the only way to get an instance; the constructor stores its arguments
     * unchanged and checks nothing itself.
     */
    private AlbumFoldersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowOpen,
            @NonNull ImageView backFromSelectAlbum, @NonNull TextView folderNameBs,
            @NonNull RecyclerView folderRecycler, @NonNull RelativeLayout foldersSpinner,
            @NonNull RelativeLayout navbarSelectFolder, @NonNull TextView postMediaTitle) {
        this.rootView = rootView;
        this.arrowOpen = arrowOpen;
        this.backFromSelectAlbum = backFromSelectAlbum;
        this.folderNameBs = folderNameBs;
        this.folderRecycler = folderRecycler;
        this.foldersSpinner = foldersSpinner;
        this.navbarSelectFolder = navbarSelectFolder;
        this.postMediaTitle = postMediaTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With parent null and attachToParent false, no container supplies layout params for the root,
     * and the tree is attached nowhere.
     */
    @NonNull
    public static AlbumFoldersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumFoldersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout's own root rather
        // than parent, which bind needs. Any attaching is done by the explicit addView below.
        View root = inflater.inflate(AppResources.layout.fragment_album_folders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumFoldersBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // Any failed lookup jumps past the constructor to the error code after the block, and id
        // still holds the value that failed.
        missingId: {
            id = AppResources.ViewIds.arrow_open;
            ImageView arrowOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowOpen == null) {
                break missingId;
            }

            id = AppResources.ViewIds.back_from_select_album;
            ImageView backFromSelectAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backFromSelectAlbum == null) {
                break missingId;
            }

            id = AppResources.ViewIds.folder_name_bs;
            TextView folderNameBs = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (folderNameBs == null) {
                break missingId;
            }

            id = AppResources.ViewIds.folder_recycler;
            RecyclerView folderRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (folderRecycler == null) {
                break missingId;
            }

            id = AppResources.ViewIds.folders_spinner;
            RelativeLayout foldersSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (foldersSpinner == null) {
                break missingId;
            }

            id = AppResources.ViewIds.navbar_select_folder;
            RelativeLayout navbarSelectFolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (navbarSelectFolder == null) {
                break missingId;
            }

            id = AppResources.ViewIds.post_media_title;
            TextView postMediaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (postMediaTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. Any other root type fails this cast with a
            // ClassCastException, even when all seven children were found.
            return new AlbumFoldersBinding((RelativeLayout) rootView, arrowOpen, backFromSelectAlbum,
                    folderNameBs, folderRecycler, foldersSpinner, navbarSelectFolder,
                    postMediaTitle);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name, so
        // a missing arrow_open yields a message ending in id/arrow_open. An id unknown to the
        // resources makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

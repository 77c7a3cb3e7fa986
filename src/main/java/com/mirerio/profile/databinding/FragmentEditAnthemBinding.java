/*
 * Wraps the views of the fragment_edit_anthem layout, from the header with its back button through
 * the current-anthem details and search bar to the song list and its empty view. inflate creates
 * the tree from the fixed layout resource and passes the root to bind. bind finds nineteen
 * required children by ID one after another and builds the binding only when all of them are
 * present. The first absent view ends the lookups with an exception that names its ID. Callers
 * then reach the views through the public final fields, and reach the tree's root through getRoot.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mirerio.profile.R;
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent;

/**
 * A view binding for fragment_edit_anthem.xml layout file
 * This class uses the ViewBinding library to associate views with the
 * fragment_edit_anthem layout file. More simply, it makes it easier to refer
 * to views in this layout
 */
public final class FragmentEditAnthemBinding {
  /**
   * Not found by ID: this is the very view passed to bind, cast to RelativeLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anthemArtistsTv;

  @NonNull
  public final RelativeLayout anthemDetails;

  @NonNull
  public final ImageView anthemIv;

  @NonNull
  public final RelativeLayout anthemLayout;

  @NonNull
  public final TextView anthemTitleTv;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView deletedAnthemIv;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView listSongTitle;

  @NonNull
  public final FrameLayout rvLayout;

  @NonNull
  public final ConstraintLayout searchBar;

  /**
   * Bound from search_bar_component, which is a different ID from the searchBar ConstraintLayout
   * above it and from the ID FollowingFollowersBinding uses for its search bar; both search views
   * here must exist.
   */
  @NonNull
  public final SearchBarComponent searchBarComponent;

  @NonNull
  public final LinearLayout searchResults;

  @NonNull
  public final TextView selectedAnthemTv;

  /**
   * Typed as RecyclerView so callers can attach an adapter and layout manager without a cast.
   */
  @NonNull
  public final RecyclerView songsRv;

  @NonNull
  public final ImageView spotifyIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Argument order must match the call at the end of bind exactly. With five TextView and three
   * ImageView parameters, swapping two of the same type would still compile and silently bind the
   * wrong view.
   */
  private FragmentEditAnthemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anthemArtistsTv, @NonNull RelativeLayout anthemDetails,
      @NonNull ImageView anthemIv, @NonNull RelativeLayout anthemLayout,
      @NonNull TextView anthemTitleTv, @NonNull FrameLayout btnBack,
      @NonNull ImageView deletedAnthemIv, @NonNull LinearLayout emptyView,
      @NonNull TextView listSongTitle, @NonNull FrameLayout rvLayout,
      @NonNull ConstraintLayout searchBar, @NonNull SearchBarComponent searchBarComponent,
      @NonNull LinearLayout searchResults, @NonNull TextView selectedAnthemTv,
      @NonNull RecyclerView songsRv, @NonNull ImageView spotifyIcon, @NonNull TextView title,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.anthemArtistsTv = anthemArtistsTv;
    this.anthemDetails = anthemDetails;
    this.anthemIv = anthemIv;
    this.anthemLayout = anthemLayout;
    this.anthemTitleTv = anthemTitleTv;
    this.btnBack = btnBack;
    this.deletedAnthemIv = deletedAnthemIv;
    this.emptyView = emptyView;
    this.listSongTitle = listSongTitle;
    this.rvLayout = rvLayout;
    this.searchBar = searchBar;
    this.searchBarComponent = searchBarComponent;
    this.searchResults = searchResults;
    this.selectedAnthemTv = selectedAnthemTv;
    this.songsRv = songsRv;
    this.spotifyIcon = spotifyIcon;
    this.title = title;
    this.topLayout = topLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAnthemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the returned root has no
    // parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAnthemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_anthem, parent, false);
    // Once attached, the root already has a parent; callers must not add it again, since addView
    // rejects a child that already has a parent with an IllegalStateException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAnthemBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups run in the order below, and each one updates id before it runs, so the
    // exception names exactly the first view that is absent.
    missingId: {
      id = R.id.anthem_artists_tv;
      TextView anthemArtistsTv = ViewBindings.findChildViewById(rootView, id);
      if (anthemArtistsTv == null) {
        break missingId;
      }

      id = R.id.anthem_details;
      RelativeLayout anthemDetails = ViewBindings.findChildViewById(rootView, id);
      if (anthemDetails == null) {
        break missingId;
      }

      id = R.id.anthem_iv;
      ImageView anthemIv = ViewBindings.findChildViewById(rootView, id);
      if (anthemIv == null) {
        break missingId;
      }

      id = R.id.anthem_layout;
      RelativeLayout anthemLayout = ViewBindings.findChildViewById(rootView, id);
      if (anthemLayout == null) {
        break missingId;
      }

      id = R.id.anthem_title_tv;
      TextView anthemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (anthemTitleTv == null) {
        break missingId;
      }

      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.deleted_anthem_iv;
      ImageView deletedAnthemIv = ViewBindings.findChildViewById(rootView, id);
      if (deletedAnthemIv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_song_title;
      TextView listSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (listSongTitle == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      FrameLayout rvLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvLayout == null) {
        break missingId;
      }

      // Trace: if only searchBar is missing, the ten lookups before it succeed, the break leaves
      // id equal to R.id.searchBar, the message ends in id/searchBar, and the later views are
      // never looked up.
      id = R.id.searchBar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_component;
      SearchBarComponent searchBarComponent = ViewBindings.findChildViewById(rootView, id);
      if (searchBarComponent == null) {
        break missingId;
      }

      id = R.id.search_results;
      LinearLayout searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.selected_anthem_tv;
      TextView selectedAnthemTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedAnthemTv == null) {
        break missingId;
      }

      id = R.id.songs_rv;
      RecyclerView songsRv = ViewBindings.findChildViewById(rootView, id);
      if (songsRv == null) {
        break missingId;
      }

      id = R.id.spotify_icon;
      ImageView spotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (spotifyIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Every child reaching this point was checked non-null, which is what lets the constructor's
      // @NonNull parameters hold; @NonNull alone is only an annotation and checks nothing.
      return new FragmentEditAnthemBinding((RelativeLayout) rootView, anthemArtistsTv,
          anthemDetails, anthemIv, anthemLayout, anthemTitleTv, btnBack, deletedAnthemIv, emptyView,
          listSongTitle, rvLayout, searchBar, searchBarComponent, searchResults, selectedAnthemTv,
          songsRv, spotifyIcon, title, topLayout);
    }
    // Reached only through a break; the method throws instead of returning a binding with some
    // fields left empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

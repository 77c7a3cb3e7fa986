/*
 * Gives typed access to the views of the li_anthem_search layout. inflate builds the tree and
 * passes its root to bind, or bind takes an existing root. bind finds five children by id, uses
 * the root itself for anthemLayout, and constructs the binding only when none is missing, so every
 * public field is non-null.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mirerio.profile.R;

public final class LiAnthemSearchBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anthemArtistsTv;

  @NonNull
  public final RelativeLayout anthemDetails;

  @NonNull
  public final ImageView anthemIv;

  /**
   * Not found by id: bind stores the root view here, so this is the same RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout anthemLayout;

  @NonNull
  public final TextView anthemTitleTv;

  @NonNull
  public final ImageView spotifyIcon;

  private LiAnthemSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anthemArtistsTv, @NonNull RelativeLayout anthemDetails,
      @NonNull ImageView anthemIv, @NonNull RelativeLayout anthemLayout,
      @NonNull TextView anthemTitleTv, @NonNull ImageView spotifyIcon) {
    this.rootView = rootView;
    this.anthemArtistsTv = anthemArtistsTv;
    this.anthemDetails = anthemDetails;
    this.anthemIv = anthemIv;
    this.anthemLayout = anthemLayout;
    this.anthemTitleTv = anthemTitleTv;
    this.spotifyIcon = spotifyIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiAnthemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiAnthemSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. attachToRoot is false, so root stays the layout's top
    // view; attaching happens by hand below. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.li_anthem_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiAnthemSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id naming that view,
    // and the first absent view in field order is reported.
    missingId: {
      id = R.id.anthem_artists_tv;
      TextView anthemArtistsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anthemArtistsTv == null) {
        break missingId;
      }

      id = R.id.anthem_details;
      RelativeLayout anthemDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (anthemDetails == null) {
        break missingId;
      }

      id = R.id.anthem_iv;
      ImageView anthemIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (anthemIv == null) {
        break missingId;
      }

      // No id is set here, so a later failure still names its own view. A root that is not a
      // RelativeLayout fails with ClassCastException at this cast.
      RelativeLayout anthemLayout = (RelativeLayout) rootView;

      id = R.id.anthem_title_tv;
      TextView anthemTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anthemTitleTv == null) {
        break missingId;
      }

      id = R.id.spotify_icon;
      ImageView spotifyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (spotifyIcon == null) {
        break missingId;
      }

      return new LiAnthemSearchBinding((RelativeLayout) rootView, anthemArtistsTv, anthemDetails,
          anthemIv, anthemLayout, anthemTitleTv, spotifyIcon);
    }
    // Example: if spotify_icon is absent, id holds R.id.spotify_icon and the message ends with a
    // name of the form package:id/spotify_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

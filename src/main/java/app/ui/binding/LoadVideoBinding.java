/*
 * Binds the video-loading layout, whose root holds six required children, among them an
 * AppCompatImageView, a media3 PlayerView, an upload container and a text view, into final public
 * fields. The one-argument inflate builds a detached tree. The three-argument form can attach it
 * to a parent. Both pass the root to bind, which fetches the children in a fixed order. bind
 * returns a complete binding or throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: the private constructor stores the seven views once, and only
 * bind calls it after every lookup has succeeded.
 */
public final class LoadVideoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigImageEight;

  @NonNull
  public final RelativeLayout bigImageEightSpace;

  @NonNull
  public final AppCompatImageView imageScreen;

  @NonNull
  public final FrameLayout uploadContainer;

  @NonNull
  public final PlayerView videoPlaying;

  @NonNull
  public final TextView yellowfirst;

  private LoadVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bigImageEight,
      @NonNull RelativeLayout bigImageEightSpace, @NonNull AppCompatImageView imageScreen,
      @NonNull FrameLayout uploadContainer, @NonNull PlayerView videoPlaying,
      @NonNull TextView yellowfirst) {
    this.rootView = rootView;
    this.bigImageEight = bigImageEight;
    this.bigImageEightSpace = bigImageEightSpace;
    this.imageScreen = imageScreen;
    this.uploadContainer = uploadContainer;
    this.videoPlaying = videoPlaying;
    this.yellowfirst = yellowfirst;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back unattached and without layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but attach false keeps the parent-sized layout params while
    // leaving attachment to the check below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.be_creator_load_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadVideoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step sets id, looks up the view, and breaks out of this label on null. After the break,
    // id identifies the failed view for the exception message.
    missingId: {
      id = AppResources.ViewIds.bigImageEight;
      ImageView bigImageEight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bigImageEight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bigImageEightSpace;
      RelativeLayout bigImageEightSpace = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bigImageEightSpace == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageScreen;
      AppCompatImageView imageScreen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageScreen == null) {
        break missingId;
      }

      id = AppResources.ViewIds.uploadContainer;
      FrameLayout uploadContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoPlaying;
      // The PlayerView is only found and cast here; nothing in this class creates or attaches a
      // player.
      PlayerView videoPlaying = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlaying == null) {
        break missingId;
      }

      id = AppResources.ViewIds.yellowfirst;
      TextView yellowfirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yellowfirst == null) {
        break missingId;
      }

      // The root is cast only here, after all six children were found. A root of another type
      // throws a ClassCastException, not the missing-view error.
      return new LoadVideoBinding((RelativeLayout) rootView, bigImageEight, bigImageEightSpace,
          imageScreen, uploadContainer, videoPlaying, yellowfirst);
    }
    // For example, if videoPlaying is absent, the first four lookups pass, id is left at
    // videoPlaying, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the who_can_mention layout, so callers work with fields
 * instead of repeated view lookups. The layout has a back button and three option rows: anyone,
 * only friends and no one. Each row has a RelativeLayout line, a TextView label and a
 * ToggleButton, and the anyone row has one more RelativeLayout stored as anyoneFrame. inflate
 * builds the layout and hands its root to bind. bind checks each id in a fixed order, casts each
 * result to its widget type and passes them all to the private constructor, so a returned binding
 * always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.welledor.sdk.R;

public final class WhoCanMentionBinding {
  @NonNull
  public final RelativeLayout anyoneFrame;

  @NonNull
  public final RelativeLayout anyoneLine;

  @NonNull
  public final TextView anyoneText;

  @NonNull
  public final ToggleButton anyoneToggle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout noOneLine;

  @NonNull
  public final TextView noOneText;

  @NonNull
  public final ToggleButton noOneToggle;

  @NonNull
  public final RelativeLayout onlyFriendsLine;

  @NonNull
  public final TextView onlyFriendsText;

  @NonNull
  public final ToggleButton onlyFriendsToggle;

  /**
   * Root of the inflated tree, returned by getRoot(). bind casts the view it is given to
   * LinearLayout, so a layout whose root is any other type cannot produce a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Arguments are positional and many share a type (three RelativeLayouts besides the root, three
   * TextViews, three ToggleButtons). Passing two of the same type in the wrong order still
   * compiles but ties a field to the wrong row.
   */
  private WhoCanMentionBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout anyoneFrame,
      @NonNull RelativeLayout anyoneLine, @NonNull TextView anyoneText,
      @NonNull ToggleButton anyoneToggle, @NonNull ImageView backButton,
      @NonNull RelativeLayout noOneLine, @NonNull TextView noOneText,
      @NonNull ToggleButton noOneToggle, @NonNull RelativeLayout onlyFriendsLine,
      @NonNull TextView onlyFriendsText, @NonNull ToggleButton onlyFriendsToggle) {
    this.rootView = rootView;
    this.anyoneFrame = anyoneFrame;
    this.anyoneLine = anyoneLine;
    this.anyoneText = anyoneText;
    this.anyoneToggle = anyoneToggle;
    this.backButton = backButton;
    this.noOneLine = noOneLine;
    this.noOneText = noOneText;
    this.noOneToggle = noOneToggle;
    this.onlyFriendsLine = onlyFriendsLine;
    this.onlyFriendsText = onlyFriendsText;
    this.onlyFriendsToggle = onlyFriendsToggle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhoCanMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which bind
    // expects. The parent still supplies layout parameters for that root when it is non-null.
    View root = inflater.inflate(R.layout.who_can_mention, parent, false);
    // A true attachToParent needs a non-null parent even though the parameter is @Nullable,
    // because addView is called on it directly and would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhoCanMentionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // id always holds the last id tried, so the break carries it out of the block. For example,
      // if anyoneLine and anyone_text pass but anyoneToggleButton is null, id is still
      // R.id.anyoneToggleButton when control reaches the message below.
      id = R.id.anyoneLine;
      RelativeLayout anyoneLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (anyoneLine == null) {
        break missingId;
      }

      id = R.id.anyone_text;
      TextView anyoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anyoneText == null) {
        break missingId;
      }

      id = R.id.anyoneToggleButton;
      ToggleButton anyoneToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (anyoneToggle == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      RelativeLayout anyoneFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (anyoneFrame == null) {
        break missingId;
      }

      id = R.id.mBackButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.noOneLine;
      RelativeLayout noOneLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (noOneLine == null) {
        break missingId;
      }

      id = R.id.no_one_text;
      TextView noOneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noOneText == null) {
        break missingId;
      }

      id = R.id.no_oneToggleButton;
      ToggleButton noOneToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (noOneToggle == null) {
        break missingId;
      }

      id = R.id.onlyFriendsLine;
      RelativeLayout onlyFriendsLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (onlyFriendsLine == null) {
        break missingId;
      }

      id = R.id.only_friends_text;
      TextView onlyFriendsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onlyFriendsText == null) {
        break missingId;
      }

      id = R.id.only_friends_ToggleButton;
      ToggleButton onlyFriendsToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (onlyFriendsToggle == null) {
        break missingId;
      }

      // Reached only when all eleven ids gave non-null views. The root cast happens here, after
      // the checks, so a wrong root type throws ClassCastException rather than the missing-view
      // error.
      return new WhoCanMentionBinding((LinearLayout) rootView, anyoneFrame, anyoneLine, anyoneText,
          anyoneToggle, backButton, noOneLine, noOneText, noOneToggle,
          onlyFriendsLine, onlyFriendsText, onlyFriendsToggle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view as it is written in the layout instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

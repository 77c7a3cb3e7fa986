/*
 * Holds references to the views of fragment_final_message_bottom_sheet. These are the
 * RelativeLayout root, a FrameLayout under reason_chosen, an ImageView under top_layout and a
 * TextView under tv_report. inflate builds the layout detached, optionally adds it to a parent and
 * passes the root to bind. bind checks the three ids in that order and either builds the binding
 * or throws an exception naming the first missing id.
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

import androidx.viewbinding.ViewBindings;
import com.welledor.sdk.R;

public final class FinalMessageSheetBinding {
  @NonNull
  public final FrameLayout reasonChosen;

  @NonNull
  public final TextView reportText;

  /**
   * Always the same object as getRoot() returns, because bind passes the cast root for this field.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView topImage;

  @NonNull
  private final RelativeLayout rootView;

  private FinalMessageSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout reasonChosen, @NonNull TextView reportText,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.reasonChosen = reasonChosen;
    this.reportText = reportText;
    this.contentLayout = contentLayout;
    this.topImage = topImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinalMessageSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. The root's layout parameters then come from no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinalMessageSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_final_message_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinalMessageSheetBinding bind(@NonNull View rootView) {
    // The root is cast before any id check, so a root of another type throws ClassCastException
    // before a missing-view error can be raised.
    RelativeLayout topLayout = (RelativeLayout) rootView;

    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.reason_chosen;
      FrameLayout reasonChosen = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (reasonChosen == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // tv_report is checked last. A layout missing both top_layout and tv_report therefore
      // reports top_layout.
      id = R.id.tv_report;
      TextView reportText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // Reached only when all three ids gave non-null views. The root is passed twice, as the root
      // and as contentLayout, and the arguments are positional by type.
      return new FinalMessageSheetBinding((RelativeLayout) rootView, reasonChosen, reportText,
          topLayout, topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the aggregations_to_all_friends_bottom_sheet layout, exposing its RelativeLayout root, a
 * RecyclerView, a TextView and a ComposeView. inflate builds the view tree and hands it to bind.
 * bind resolves the three children by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class AggregationsBottomSheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView agreementsGallery;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ComposeView loadingView;

  /**
   * Unlike the field order, the parameters take doneButton before agreementsGallery, and bind
   * passes them in this same order.
   */
  private AggregationsBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView doneButton, @NonNull RecyclerView agreementsGallery,
      @NonNull ComposeView loadingView) {
    this.rootView = rootView;
    this.agreementsGallery = agreementsGallery;
    this.doneButton = doneButton;
    this.loadingView = loadingView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind; attaching is manual and needs
    // a non-null parent.
    View root = inflater.inflate(AppResources.layout.aggregations_to_all_friends_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregationsBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // The first failed lookup breaks out to the exception code, with id naming that view.
    missingId: {
      id = AppResources.ViewIds.DoneButton;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The field agreementsGallery is filled from the view with id agreecationsGallery, so
      // renaming one does not rename the other.
      id = AppResources.ViewIds.agreecationsGallery;
      RecyclerView agreementsGallery = ViewBindings.findChildViewById(rootView, id);
      if (agreementsGallery == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loading_view;
      ComposeView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so missing ids are reported
      // before a wrong root type.
      return new AggregationsBottomSheetBinding((RelativeLayout) rootView, doneButton,
          agreementsGallery, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

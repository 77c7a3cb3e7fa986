/*
 * Collects the root of the notification stickers bottom sheet and four children, a category
 * RecyclerView, a done TextView, a ViewPager2 gallery and a top LinearLayout, into final fields.
 * inflate creates the tree and passes it to bind. bind fetches each child by id in order and
 * builds the instance only when all four are present. Otherwise it throws and names the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class NotificationStickersBottomSheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView stickerCategory;

  @NonNull
  public final TextView stickerDoneButton;

  @NonNull
  public final ViewPager2 stickerGallery;

  @NonNull
  public final LinearLayout topLayout;

  private NotificationStickersBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView stickerCategory, @NonNull TextView stickerDoneButton,
      @NonNull ViewPager2 stickerGallery, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.stickerCategory = stickerCategory;
    this.stickerDoneButton = stickerDoneButton;
    this.stickerGallery = stickerGallery;
    this.topLayout = topLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStickersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params that suit
    // the parent. The optional addView below then attaches it only when asked.
    View root = inflater.inflate(AppResources.layout.fragment_notification_stickers_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStickersBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.stickerCategory;
      RecyclerView stickerCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stickerCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stickerDoneButton;
      TextView stickerDoneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stickerDoneButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stickerGallery;
      ViewPager2 stickerGallery = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (stickerGallery == null) {
        break missingId;
      }

      // In this layout, top_layout is cast to LinearLayout. Other layouts in the app bind the same
      // id to other view types, so the cast is specific to this layout.
      id = AppResources.ViewIds.top_layout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast last, after every child lookup has passed. A root that is not a
      // RelativeLayout throws a ClassCastException rather than the missing-view message.
      return new NotificationStickersBottomSheetBinding((RelativeLayout) rootView, stickerCategory,
          stickerDoneButton, stickerGallery, topLayout);
    }
    // id was assigned just before the failed lookup, so the message names the first missing view
    // in the order stickerCategory, stickerDoneButton, stickerGallery, top_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

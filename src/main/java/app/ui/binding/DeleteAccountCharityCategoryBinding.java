/*
 * Binds the views of the delete_account_choosing_category_of_charity_fragment layout to typed
 * final fields, so callers can reach them without repeated lookups. inflate builds the view tree
 * and passes its root to bind. bind looks up five child views by ID in a fixed order, and either
 * builds the holder from all of them or throws on the first one that is absent. The holder keeps
 * no other state, and getRoot returns the root of the tree.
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

import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every public field is non-null from construction and refers to
 * a view inside the tree under rootView.
 */
public final class DeleteAccountCharityCategoryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView categorySelect;

  @NonNull
  public final RecyclerView charityListRecycler;

  @NonNull
  public final TextView charityListTitle;

  @NonNull
  public final RelativeLayout navbarTopCharityList;

  private DeleteAccountCharityCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView categorySelect,
      @NonNull RecyclerView charityListRecycler, @NonNull TextView charityListTitle,
      @NonNull RelativeLayout navbarTopCharityList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categorySelect = categorySelect;
    this.charityListRecycler = charityListRecycler;
    this.charityListTitle = charityListTitle;
    this.navbarTopCharityList = navbarTopCharityList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountCharityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent. The inflater then returns the new root rather than parent, and the next step does
    // the attaching.
    View root = inflater.inflate(R.layout.delete_account_choosing_category_of_charity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountCharityCategoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id before it is checked, so after a break id names the first missing view.
    // For example, if both charity_cat_select and charity_list_title are absent, the message names
    // charity_cat_select because it is checked first.
    int id;
    missingId: {
      id = R.id.back_from_charity_list;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.charity_cat_select;
      TextView categorySelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categorySelect == null) {
        break missingId;
      }

      id = R.id.charityListRecycler;
      RecyclerView charityListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (charityListRecycler == null) {
        break missingId;
      }

      id = R.id.charity_list_title;
      TextView charityListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (charityListTitle == null) {
        break missingId;
      }

      id = R.id.navbar_top_charity_list;
      RelativeLayout navbarTopCharityList = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (navbarTopCharityList == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view exception.
      return new DeleteAccountCharityCategoryBinding((RelativeLayout) rootView, backButton,
          categorySelect, charityListRecycler, charityListTitle, navbarTopCharityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

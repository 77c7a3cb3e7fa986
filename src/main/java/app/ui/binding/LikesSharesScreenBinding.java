/*
 * Binds the likes_shares_screen layout, which has a RelativeLayout root and eleven required
 * children, including a TabLayout, a ViewPager2 and a SearchBarComponent. The single-argument
 * inflate delegates to the three-argument form. That form inflates the layout, attaches it to the
 * parent only when asked, and then calls bind. bind resolves each child by ID in a fixed order and
 * either returns a fully populated instance or throws NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout resource {@code AppResources.layout.likes_shares_screen}.
 */
public final class LikesSharesScreenBinding {
  /**
   * Private root, cast from the view handed to bind; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView emptyEmoji;

  @NonNull
  public final LinearLayout justLovers;

  @NonNull
  public final TabLayout likesSharesTab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SearchBarComponent searchBarComponent;

  @NonNull
  public final TextView searchResults;

  @NonNull
  public final RelativeLayout shNavBar;

  @NonNull
  public final LinearLayout unavailableContent;

  @NonNull
  public final TextView unavailableProfileTv;

  @NonNull
  public final TextView usernameTv;

  /**
   * Private, so every instance comes from bind with all twelve references already checked as
   * non-null.
   */
  private LikesSharesScreenBinding(@NonNull RelativeLayout root, @NonNull ImageView buttonBack,
      @NonNull TextView emptyEmoji, @NonNull LinearLayout justLovers,
      @NonNull TabLayout likesSharesTab, @NonNull ViewPager2 pager,
      @NonNull SearchBarComponent searchBarComponent, @NonNull TextView searchResults,
      @NonNull RelativeLayout shNavBar, @NonNull LinearLayout unavailableContent,
      @NonNull TextView unavailableProfileTv, @NonNull TextView usernameTv) {
    this.root = root;
    this.buttonBack = buttonBack;
    this.emptyEmoji = emptyEmoji;
    this.justLovers = justLovers;
    this.likesSharesTab = likesSharesTab;
    this.pager = pager;
    this.searchBarComponent = searchBarComponent;
    this.searchResults = searchResults;
    this.shNavBar = shNavBar;
    this.unavailableContent = unavailableContent;
    this.unavailableProfileTv = unavailableProfileTv;
    this.usernameTv = usernameTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LikesSharesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the addView branch below is skipped. The root is created
    // without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikesSharesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. That root is what bind must receive.
    View root = inflater.inflate(AppResources.layout.likes_shares_screen, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument overload never
    // reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikesSharesScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup leaves the labeled block early, skipping the constructor call, with id
    // naming the view that was not found.
    missingId: {
      id = AppResources.ViewIds.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.empty_emoji;
      TextView emptyEmoji = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.just_lovers;
      LinearLayout justLovers = ViewBindings.findChildViewById(rootView, id);
      if (justLovers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.likes_shares_tab;
      TabLayout likesSharesTab = ViewBindings.findChildViewById(rootView, id);
      if (likesSharesTab == null) {
        break missingId;
      }

      // The order of these lookups decides which ID is reported when several are missing. For
      // example, if both pager and usernameTv are absent, only pager is named.
      id = AppResources.ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBarComponent;
      SearchBarComponent searchBarComponent = ViewBindings.findChildViewById(rootView, id);
      if (searchBarComponent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.search_results;
      TextView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sh_nav_bar;
      RelativeLayout shNavBar = ViewBindings.findChildViewById(rootView, id);
      if (shNavBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unavailable_content;
      LinearLayout unavailableContent = ViewBindings.findChildViewById(rootView, id);
      if (unavailableContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unavailable_profile_tv;
      TextView unavailableProfileTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailableProfileTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.usernameTv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // is thrown even though all lookups passed.
      return new LikesSharesScreenBinding((RelativeLayout) rootView, buttonBack, emptyEmoji,
          justLovers, likesSharesTab, pager, searchBarComponent, searchResults, shNavBar,
          unavailableContent, unavailableProfileTv, usernameTv);
    }
    // The message uses the full resource name, for example "<package>:id/search_results" if that
    // is the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

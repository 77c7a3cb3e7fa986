/*
 * Binds all_phone_countries_layout: the phone-country picker with its search bar, two pinned
 * countries and the list of the others.
 */
package app.signup.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.onboarding.IdResources;
import app.onboarding.LayoutResources;
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent;
import com.welledor.sdk.AppResources;
import com.welledor.sdk.R;

/**
 * Holds the picker's views after one lookup, so callers reach them as fields instead of calling
 * findViewById again.
 */
public final class AllTorreFenLayoutBinding implements ViewBinding {
  /**
   * The layout's outer RelativeLayout, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout australiaOption;

  @NonNull
  public final RadioButton australiaPick;

  /**
   * All fields are final and set once in the constructor. bind calls the constructor only after
   * every lookup returned a view, which is what the NonNull marks rest on.
   */
  @NonNull
  public final RecyclerView countriesList;

  @NonNull
  public final TextView done;

  @NonNull
  public final SearchBarComponent searchBar;

  @NonNull
  public final RelativeLayout ukOption;

  @NonNull
  public final RadioButton ukPick;

  /**
   * Private, so instances come only from bind or the inflate overloads.
   */
  private AllTorreFenLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout australiaOption, @NonNull RadioButton australiaPick,
      @NonNull RecyclerView countriesList, @NonNull TextView done,
      @NonNull SearchBarComponent searchBar, @NonNull RelativeLayout ukOption,
      @NonNull RadioButton ukPick) {
    this.rootView = rootView;
    this.australiaOption = australiaOption;
    this.australiaPick = australiaPick;
    this.countriesList = countriesList;
    this.done = done;
    this.searchBar = searchBar;
    this.ukOption = ukOption;
    this.ukPick = ukPick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllTorreFenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllTorreFenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so bind gets the layout's own
    // root rather than the parent, which inflate would return when attaching. attachToParent true
    // needs a non-null parent, or addView fails on null.
    View root = inflater.inflate(LayoutResources.all_phone_countries_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllTorreFenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. The first view not found breaks out of
    // the labeled block, skipping the return, with id still naming that view.
    missingId: {
      id = IdResources.australia_option;
      RelativeLayout australiaOption = ViewBindings.findChildViewById(rootView, id);
      if (australiaOption == null) {
        break missingId;
      }

      id = IdResources.australiaPick;
      RadioButton australiaPick = ViewBindings.findChildViewById(rootView, id);
      if (australiaPick == null) {
        break missingId;
      }

      id = R.id.countries_list;
      RecyclerView countriesList = ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }

      id = IdResources.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBar;
      SearchBarComponent searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = IdResources.uk_option;
      RelativeLayout ukOption = ViewBindings.findChildViewById(rootView, id);
      if (ukOption == null) {
        break missingId;
      }

      id = IdResources.ukPick;
      RadioButton ukPick = ViewBindings.findChildViewById(rootView, id);
      if (ukPick == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AllTorreFenLayoutBinding((RelativeLayout) rootView, australiaOption, australiaPick,
          countriesList, done, searchBar, ukOption, ukPick);
    }
    // For example, if countries_list is absent, id holds R.id.countries_list and the message ends
    // with its full resource name in package:id/countries_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds six views of a search bar layout, including an EditText, clear and cancel controls, and
 * ConstraintLayout and RelativeLayout containers. The layout is inflated straight into a caller's
 * parent, and the binding then uses that parent as its root. bind resolves ids in a fixed order
 * and either returns every view or throws, naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welledor.sdk.AppResources;
import androidx.viewbinding.ViewBindings;

public final class SearchBarComponentBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView cancelSearch;

    @NonNull
    public final ImageView cleanSearch;

    /**
     * searchBar is a ConstraintLayout found beneath the root; the root itself is the parent given
     * to inflate.
     */
    @NonNull
    public final ConstraintLayout searchBar;

    @NonNull
    public final RelativeLayout searchBarHeader;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final EditText searchEditText;

    private SearchBarComponentBinding(@NonNull View rootView, @NonNull TextView cancelSearch,
            @NonNull ImageView cleanSearch, @NonNull ConstraintLayout searchBar,
            @NonNull RelativeLayout searchBarHeader, @NonNull ImageView searchButton,
            @NonNull EditText searchEditText) {
        this.rootView = rootView;
        this.cancelSearch = cancelSearch;
        this.cleanSearch = cleanSearch;
        this.searchBar = searchBar;
        this.searchBarHeader = searchBarHeader;
        this.searchButton = searchButton;
        this.searchEditText = searchEditText;
    }

    @NonNull
    public static SearchBarComponentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        // Rejects a null parent with message "parent", because @NonNull does not enforce anything
        // at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Supplying parent as the root attaches the inflated views to it; bind therefore searches
        // parent.
        inflater.inflate(AppResources.layout.search_bar_component, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchBarComponentBinding bind(@NonNull View rootView) {
        // Resolves each required child in turn; on the first missing one, breaks out with its id.
        int id;
        // A break exits to the throw with id holding the id that failed.
        missingId: {
            // If cancel_search is found but cleanSearch is not, id is cleanSearch's value at the
            // break, and the message names that resource.
            id = AppResources.ViewIds.cancel_search;
            TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
            if (cancelSearch == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cleanSearch;
            ImageView cleanSearch = ViewBindings.findChildViewById(rootView, id);
            if (cleanSearch == null) {
                break missingId;
            }

            id = AppResources.ViewIds.searchBar;
            ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.search_bar_header;
            RelativeLayout searchBarHeader = ViewBindings.findChildViewById(rootView, id);
            if (searchBarHeader == null) {
                break missingId;
            }

            id = AppResources.ViewIds.searchButton;
            ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            // The field searchEditText is bound from the id searchEt; a non-EditText view with
            // this id throws ClassCastException on assignment.
            id = AppResources.ViewIds.searchEt;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            // The two ImageView arguments, cleanSearch and searchButton, must stay in constructor
            // order; a swap would compile but would bind the wrong views.
            return new SearchBarComponentBinding(rootView, cancelSearch, cleanSearch, searchBar,
                    searchBarHeader, searchButton, searchEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

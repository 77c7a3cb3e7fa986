/*
 * Binds six views of a list screen under a RelativeLayout root, including two ComposeView hosts
 * and a RelativeLayout navigation bar. inflate creates the layout detached, optionally adds it to
 * the given parent, and then binds. bind resolves every id in order and either returns all views
 * or throws a NullPointerException naming the first id it could not find.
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
import androidx.compose.ui.platform.ComposeView;

import com.welledor.sdk.AppResources;
import androidx.viewbinding.ViewBindings;

public final class DeleteAccountChooseCharityFragmentBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backFromCharityList;

    /**
     * One of two ComposeView fields; only the host views are bound, and their content is set
     * elsewhere.
     */
    @NonNull
    public final ComposeView charitiesComposeView;

    @NonNull
    public final TextView charityCatSelect;

    @NonNull
    public final TextView deleteListTitle;

    @NonNull
    public final RelativeLayout navbarTopCharityList;

    /**
     * Also a ComposeView, so it is distinguished from charitiesComposeView only by its id and by
     * its position in the constructor.
     */
    @NonNull
    public final ComposeView shimmerViewCharities;

    private DeleteAccountChooseCharityFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backFromCharityList, @NonNull ComposeView charitiesComposeView,
            @NonNull TextView charityCatSelect, @NonNull TextView deleteListTitle,
            @NonNull RelativeLayout navbarTopCharityList,
            @NonNull ComposeView shimmerViewCharities) {
        this.rootView = rootView;
        this.backFromCharityList = backFromCharityList;
        this.charitiesComposeView = charitiesComposeView;
        this.charityCatSelect = charityCatSelect;
        this.deleteListTitle = deleteListTitle;
        this.navbarTopCharityList = navbarTopCharityList;
        this.shimmerViewCharities = shimmerViewCharities;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteAccountChooseCharityFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means parent only provides layout parameters; the root is added separately
        // below if requested.
        View root = inflater.inflate(AppResources.layout.delete_account_choose_charity_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteAccountChooseCharityFragmentBinding bind(@NonNull View rootView) {
        // Resolves each required child in turn; on the first missing one, breaks out with its id.
        int id;
        // Every break exits to the throw with id holding the id of the lookup that failed.
        missingId: {
            // If back_from_charity_list is absent, no later lookup runs and the message names that
            // id alone.
            id = AppResources.ViewIds.back_from_charity_list;
            ImageView backFromCharityList = ViewBindings.findChildViewById(rootView, id);
            if (backFromCharityList == null) {
                break missingId;
            }

            id = AppResources.ViewIds.charitiesComposeView;
            ComposeView charitiesComposeView = ViewBindings.findChildViewById(rootView, id);
            if (charitiesComposeView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.charity_cat_select;
            TextView charityCatSelect = ViewBindings.findChildViewById(rootView, id);
            if (charityCatSelect == null) {
                break missingId;
            }

            id = AppResources.ViewIds.delete_list_title;
            TextView deleteListTitle = ViewBindings.findChildViewById(rootView, id);
            if (deleteListTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.navbar_top_charity_list;
            RelativeLayout navbarTopCharityList = ViewBindings.findChildViewById(rootView, id);
            if (navbarTopCharityList == null) {
                break missingId;
            }

            // Cast to ComposeView on assignment; a view of another class with this id throws
            // ClassCastException.
            id = AppResources.ViewIds.shimmer_view_charities;
            ComposeView shimmerViewCharities = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewCharities == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws. The two ComposeView
            // arguments and the two TextView arguments must keep constructor order, since a swap
            // would still compile.
            return new DeleteAccountChooseCharityFragmentBinding((RelativeLayout) rootView,
                    backFromCharityList, charitiesComposeView, charityCatSelect, deleteListTitle,
                    navbarTopCharityList, shimmerViewCharities);
        }
        // getResourceName converts the failing numeric id into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

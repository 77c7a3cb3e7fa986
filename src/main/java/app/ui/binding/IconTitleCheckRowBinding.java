/*
 * Binds a row layout holding a card, a checkbox, two images, a title and a back container to typed
 * fields. inflate attaches custom_row_component_icon_title_check under a parent and calls bind on
 * that parent. bind looks the seven views up by id in order; the first one missing stops the
 * search and raises a NullPointerException naming its resource. As a result, no binding with null
 * fields is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class IconTitleCheckRowBinding {
    /**
     * Bound from the category_cv id, not an id matching the field name. topLayout likewise comes
     * from top_layout, while the other fields share their id names.
     */
    public final CardView categoryCard;
    public final CheckBox checkbox;
    public final FrameLayout goBack;
    public final ImageView imageEnd;
    public final ImageView imageFirst;
    public final TextView title;
    public final RelativeLayout topLayout;
    private final View rootView;
    private IconTitleCheckRowBinding(
            View rootView,
            CardView categoryCard,
            CheckBox checkbox,
            FrameLayout goBack,
            ImageView imageEnd,
            ImageView imageFirst,
            TextView title,
            RelativeLayout topLayout) {
        this.rootView = rootView;
        this.categoryCard = categoryCard;
        this.checkbox = checkbox;
        this.goBack = goBack;
        this.imageEnd = imageEnd;
        this.imageFirst = imageFirst;
        this.title = title;
        this.topLayout = topLayout;
    }

    /**
     * Each lookup infers its view type from the variable it is assigned to. If the view with id
     * checkbox were not a CheckBox, the assignment would throw ClassCastException before any null
     * check.
     */
    public static IconTitleCheckRowBinding bind(View rootView) {
        int id;
        // Left with id set to the first view that could not be found.
        missingId: {
            id = AppResources.ViewIds.category_cv;
            CardView categoryCard = ViewBindings.findChildViewById(rootView, id);
            if (categoryCard == null) {
                break missingId;
            }

            id = AppResources.ViewIds.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = AppResources.ViewIds.goBack;
            FrameLayout goBack = ViewBindings.findChildViewById(rootView, id);
            if (goBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageEnd;
            ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
            if (imageEnd == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imageFirst;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            // The search stops at the first child subtree that holds the id. A parent that already
            // held a view with id title before inflate could therefore yield that view instead of
            // the row's.
            id = AppResources.ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.ViewIds.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            return new IconTitleCheckRowBinding(
                    rootView,
                    categoryCard,
                    checkbox,
                    goBack,
                    imageEnd,
                    imageFirst,
                    title,
                    topLayout
            );
        }
        // Reports the id that failed, e.g. package:id/imageEnd if category_cv, checkbox and goBack
        // were found but imageEnd was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IconTitleCheckRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate call attaches the row to parent, which is why bind
        // is given parent rather than a returned child.
        inflater.inflate(AppResources.layout.custom_row_component_icon_title_check, parent);
        return bind(parent);
    }
}

/*
 * Binds pay_myeebill_start_layout, a RelativeLayout root containing one FragmentContainerView.
 * inflate builds the tree, optionally attaches it, and hands it to bind, which either wraps the
 * container or throws naming its id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

public final class PayMyEeBillStartBinding {

    private final RelativeLayout rootView;

    public final FragmentContainerView navHostFragmentPayMyEEbill;

    private PayMyEeBillStartBinding(RelativeLayout rootView,
            FragmentContainerView navHostFragmentPayMyEEbill) {
        this.rootView = rootView;
        this.navHostFragmentPayMyEEbill = navHostFragmentPayMyEEbill;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PayMyEeBillStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayMyEeBillStartBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceLayouts.pay_myeebill_start_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayMyEeBillStartBinding bind(View rootView) {
        // With a single required view there is no labeled block: the null check throws directly
        // and reads id for the message on the spot.
        int id = ResourceIds.nav_host_fragment_payMyEEbill;
        FragmentContainerView navHostFragmentPayMyEEbill = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (navHostFragmentPayMyEEbill == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to RelativeLayout last, so a layout lacking the container fails with
        // the missing-view message before any cast of the root is tried.
        return new PayMyEeBillStartBinding((RelativeLayout) rootView, navHostFragmentPayMyEEbill);
    }
}

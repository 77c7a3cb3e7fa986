/*
 * Binds wallet_activity, whose RelativeLayout root holds the nav_host_wallet
 * FragmentContainerView. Both inflate overloads end in bind, which returns the binding or throws a
 * NullPointerException naming nav_host_wallet when it is absent.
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

public final class WalletActivityBinding {

    private final RelativeLayout rootView;

    public final FragmentContainerView navHostWallet;

    private WalletActivityBinding(RelativeLayout rootView,
            FragmentContainerView navHostWallet) {
        this.rootView = rootView;
        this.navHostWallet = navHostWallet;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WalletActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WalletActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params. The root is added to parent in the next step,
        // and only when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(ResourceLayouts.wallet_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WalletActivityBinding bind(View rootView) {
        int id = ResourceIds.nav_host_wallet;
        FragmentContainerView navHostWallet = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (navHostWallet == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a RelativeLayout throws ClassCastException here, even though the
        // child was found.
        return new WalletActivityBinding((RelativeLayout) rootView, navHostWallet);
    }
}

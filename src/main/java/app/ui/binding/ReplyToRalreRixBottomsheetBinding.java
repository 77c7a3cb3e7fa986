/*
 * Inflates a standalone layout whose root must be a RelativeLayout holding one required
 * FragmentContainerView. The root can be attached to a parent if asked. Unlike parent-attached
 * bindings, this one exposes its root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.welledor.sdk.AppResources;
import androidx.viewbinding.ViewBindings;

public final class ReplyToRalreRixBottomsheetBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FragmentContainerView replyToFlowFragment;

    private ReplyToRalreRixBottomsheetBinding(@NonNull RelativeLayout rootView,
            @NonNull FragmentContainerView replyToFlowFragment) {
        this.rootView = rootView;
        this.replyToFlowFragment = replyToFlowFragment;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplyToRalreRixBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplyToRalreRixBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so it can supply layout parameters for the root without
        // adding it; the addView below attaches it only on request.
        View root = inflater.inflate(AppResources.layout.reply_to_flow_post_bottomsheet, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplyToRalreRixBottomsheetBinding bind(@NonNull View rootView) {
        // There is a single required child, so this method checks it directly and needs no labeled
        // block.
        int id = AppResources.ViewIds.reply_to_flow_fragment;
        FragmentContainerView replyToFlowFragment = ViewBindings.findChildViewById(rootView, id);
        if (replyToFlowFragment == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the bound root is not a RelativeLayout.
        return new ReplyToRalreRixBottomsheetBinding((RelativeLayout) rootView, replyToFlowFragment);
    }
}

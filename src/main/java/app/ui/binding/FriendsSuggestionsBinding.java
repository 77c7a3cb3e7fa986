/*
 * Binds the views of friends_suggestions_preferences: a top bar with a back button, a
 * delete-account text, and two contact options. Each option pairs a RelativeLayout, a text and a
 * ComposeView. The only inflate overload inflates the layout and passes its root to bind. bind
 * checks ten IDs in order, throws a NullPointerException for the first absent one, then casts the
 * root to RelativeLayout and builds the binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.textview.MaterialTextView;
import com.welledor.sdk.AppResources;

public final class FriendsSuggestionsBinding {
    private final RelativeLayout rootView;
    /**
     * Bound from ID DeleteYourAccount, whose name differs from the field's name. Look the view up
     * in the layout by that ID.
     */
    public final TextView deleteAccountText;
    public final LinearLayout contactsOptions;
    /**
     * The two ComposeView fields are ordinary views here; this class sets no content on them, so
     * whatever they show is supplied by the caller.
     */
    public final ComposeView contactsSuggestionCompose;
    public final RelativeLayout contactsSuggestionOption;
    /**
     * Unlike contactsSyncText, which is typed as TextView, this text is typed as MaterialTextView.
     * Callers get the Material type without a cast.
     */
    public final MaterialTextView contactsSuggestionText;
    public final ComposeView contactsSyncCompose;
    public final RelativeLayout contactsSyncOption;
    public final TextView contactsSyncText;
    public final FrameLayout goBackButton;
    public final RelativeLayout topBar;

    private FriendsSuggestionsBinding(RelativeLayout rootView, TextView deleteAccountText,
                                      LinearLayout contactsOptions, ComposeView contactsSuggestionCompose,
                                      RelativeLayout contactsSuggestionOption, MaterialTextView contactsSuggestionText,
                                      ComposeView contactsSyncCompose, RelativeLayout contactsSyncOption,
                                      TextView contactsSyncText, FrameLayout goBackButton,
                                      RelativeLayout topBar) {
        this.rootView = rootView;
        this.deleteAccountText = deleteAccountText;
        this.contactsOptions = contactsOptions;
        this.contactsSuggestionCompose = contactsSuggestionCompose;
        this.contactsSuggestionOption = contactsSuggestionOption;
        this.contactsSuggestionText = contactsSuggestionText;
        this.contactsSyncCompose = contactsSyncCompose;
        this.contactsSyncOption = contactsSyncOption;
        this.contactsSyncText = contactsSyncText;
        this.goBackButton = goBackButton;
        this.topBar = topBar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No one-argument overload exists in this class. Callers without a parent pass null with
     * attachToParent false. The inflater is never asked to attach, so it returns the layout root,
     * and addView attaches it only when asked. That call needs a non-null parent, or it throws a
     * NullPointerException.
     */
    public static FriendsSuggestionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.friends_suggestions_preferences, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup is checked before the next one runs, so the exception always names the earliest
     * missing ID in this order.
     */
    public static FriendsSuggestionsBinding bind(View rootView) {
        TextView deleteAccountText = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.DeleteYourAccount);
        if (deleteAccountText == null) throw missingId(rootView, AppResources.ViewIds.DeleteYourAccount);

        LinearLayout contactsOptions = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.contacts_options);
        if (contactsOptions == null) throw missingId(rootView, AppResources.ViewIds.contacts_options);

        ComposeView contactsSuggestionCompose = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.contacts_suggestion_composable);
        if (contactsSuggestionCompose == null) throw missingId(rootView, AppResources.ViewIds.contacts_suggestion_composable);

        RelativeLayout contactsSuggestionOption = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.contacts_suggestion_option);
        if (contactsSuggestionOption == null) throw missingId(rootView, AppResources.ViewIds.contacts_suggestion_option);

        MaterialTextView contactsSuggestionText = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.contacts_suggestion_text);
        if (contactsSuggestionText == null) throw missingId(rootView, AppResources.ViewIds.contacts_suggestion_text);

        ComposeView contactsSyncCompose = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.contacts_sync_composable);
        if (contactsSyncCompose == null) throw missingId(rootView, AppResources.ViewIds.contacts_sync_composable);

        RelativeLayout contactsSyncOption = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.contacts_sync_option);
        if (contactsSyncOption == null) throw missingId(rootView, AppResources.ViewIds.contacts_sync_option);

        TextView contactsSyncText = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.contacts_sync_text);
        if (contactsSyncText == null) throw missingId(rootView, AppResources.ViewIds.contacts_sync_text);

        FrameLayout goBackButton = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.goBack);
        if (goBackButton == null) throw missingId(rootView, AppResources.ViewIds.goBack);

        RelativeLayout topBar = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.topBar);
        if (topBar == null) throw missingId(rootView, AppResources.ViewIds.topBar);

        // The cast runs after all ten lookups. A root that is not a RelativeLayout throws
        // ClassCastException rather than the missing-ID exception.
        return new FriendsSuggestionsBinding((RelativeLayout) rootView, deleteAccountText, contactsOptions,
                contactsSuggestionCompose, contactsSuggestionOption, contactsSuggestionText,
                contactsSyncCompose, contactsSyncOption, contactsSyncText, goBackButton, topBar);
    }

    /**
     * Builds the exception for bind to throw. getResourceName throws Resources.NotFoundException
     * if the ID cannot be resolved.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

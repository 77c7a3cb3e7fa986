/*
 * Binds the screen for editing one external link: title and URL inputs, each with its own error
 * text, plus save, cancel, remove and clear controls. inflate hands the new tree to bind, which
 * resolves thirteen child views by id in the order they are declared. bind then passes them to the
 * private constructor, which stores them in final fields. The binding holds no other state, and
 * getRoot gives back the RelativeLayout that bind was called with.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirerio.profile.R;

public final class FragmentSingleExternalLinkBinding {
  /**
   * Root view of related layout file.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Cancel Button
   * 

   */
  @NonNull
  public final FrameLayout btnCancel;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Save Button
   * 

   */
  @NonNull
  public final FrameLayout btnSave;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Validation Message for Link Title
   * 

   */
  @NonNull
  public final TextView linkTitleErrorTv;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Link Title Input Box
   * 

   */
  @NonNull
  public final EditText linkTitleEt;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Remove Link Button
   * 

   */
  @NonNull
  public final TextView removeLinkBtn;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Save Option
   * 

   */
  @NonNull
  public final TextView saveOption;

  /**
   * Looked up with the shared id title, which the username and wave screens also bind as a
   * TextView.
   */
  @NonNull
  public final TextView title;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Title Container
   * 

   */
  @NonNull
  public final LinearLayout titleContainer;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Top Layout Container
   * 

   */
  @NonNull
  public final RelativeLayout topLayout;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Clear Button for URL Input Box
   * 

   */
  @NonNull
  public final ImageView urlClearBtn;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * URL Container
   * 

   */
  @NonNull
  public final LinearLayout urlContainer;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * Validation Error Message for URL
   * 

   */
  @NonNull
  public final TextView urlErrorTv;

  /**
   * <p class="note">
   * <strong>Description of usage:</strong>
   * URL Input Box
   * 

   */
  @NonNull
  public final EditText urlEt;

  /**
   * Arguments are positional and several share a type, such as the two EditTexts and five
   * TextViews. Swapping two of them in a call still compiles but binds the wrong views, so the
   * call in bind must keep this order.
   */
  private FragmentSingleExternalLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnSave,
      @NonNull TextView linkTitleErrorTv, @NonNull EditText linkTitleEt,
      @NonNull TextView removeLinkBtn, @NonNull TextView saveOption, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull RelativeLayout topLayout,
      @NonNull ImageView urlClearBtn, @NonNull LinearLayout urlContainer,
      @NonNull TextView urlErrorTv, @NonNull EditText urlEt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.linkTitleErrorTv = linkTitleErrorTv;
    this.linkTitleEt = linkTitleEt;
    this.removeLinkBtn = removeLinkBtn;
    this.saveOption = saveOption;
    this.title = title;
    this.titleContainer = titleContainer;
    this.topLayout = topLayout;
    this.urlClearBtn = urlClearBtn;
    this.urlContainer = urlContainer;
    this.urlErrorTv = urlErrorTv;
    this.urlEt = urlEt;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleExternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleExternalLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_single_external_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleExternalLinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each of the thirteen lookups sets id before searching, so when one comes back null the break
    // leaves id naming that view. All thirteen are required and none is optional.
    missingId: {
      id = R.id.btn_cancel;
      FrameLayout btnCancel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      FrameLayout btnSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.link_title_error_tv;
      TextView linkTitleErrorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkTitleErrorTv == null) {
        break missingId;
      }

      // Both inputs are EditText. If the title field is missing, the error names it even when the
      // URL field is missing too, because lookups stop at the first null.
      id = R.id.link_title_et;
      EditText linkTitleEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (linkTitleEt == null) {
        break missingId;
      }

      id = R.id.remove_link_btn;
      TextView removeLinkBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removeLinkBtn == null) {
        break missingId;
      }

      id = R.id.save_option;
      TextView saveOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveOption == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // url_clear_btn is resolved as an ImageView, so a different view type under that id fails
      // with ClassCastException at this cast rather than reaching the null check.
      id = R.id.url_clear_btn;
      ImageView urlClearBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (urlClearBtn == null) {
        break missingId;
      }

      id = R.id.url_container;
      LinearLayout urlContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (urlContainer == null) {
        break missingId;
      }

      id = R.id.url_error_tv;
      TextView urlErrorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlErrorTv == null) {
        break missingId;
      }

      id = R.id.url_et;
      EditText urlEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (urlEt == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast to RelativeLayout,
      // which throws ClassCastException for any other root type.
      return new FragmentSingleExternalLinkBinding((RelativeLayout) rootView, btnCancel, btnSave,
          linkTitleErrorTv, linkTitleEt, removeLinkBtn, saveOption, title, titleContainer, topLayout,
          urlClearBtn, urlContainer, urlErrorTv, urlEt);
    }
    // For example, a layout lacking url_error_tv but holding every earlier view ends here with id
    // equal to R.id.url_error_tv, and the thrown message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

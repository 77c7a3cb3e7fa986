/*
 * Binds nine views of the upload_caption_component layout, including an EditText, two TextViews
 * for hashtag and mention, and a RoundedImageView. inflate puts the layout's views into a required
 * parent and binds against that parent, so the binding's root is the caller's own view. bind finds
 * the nine views in order and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.R;
import com.selvatec.android.ui.components.RoundedImageView;

public final class UploadCaptionComponentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final TextView charOfTextView;

  @NonNull
  public final EditText editTextTextMultiLine;

  @NonNull
  public final TextView hashtagBtn;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup, and no narrower
   * methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView mentionBtn;

  @NonNull
  public final TextView name;

  /**
   * The element at this id must be a RoundedImageView. A plain ImageView there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final LinearLayout profileUsernameRow;

  private UploadCaptionComponentBinding(@NonNull View rootView, @NonNull FrameLayout avatarFrame,
      @NonNull TextView charOfTextView, @NonNull EditText editTextTextMultiLine, @NonNull TextView hashtagBtn,
      @NonNull View line, @NonNull TextView mentionBtn, @NonNull TextView name,
      @NonNull RoundedImageView profileImage, @NonNull LinearLayout profileUsernameRow) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.charOfTextView = charOfTextView;
    this.editTextTextMultiLine = editTextTextMultiLine;
    this.hashtagBtn = hashtagBtn;
    this.line = line;
    this.mentionBtn = mentionBtn;
    this.name = name;
    this.profileImage = profileImage;
    this.profileUsernameRow = profileUsernameRow;
  }

  @NonNull
  public static UploadCaptionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not enforce non-null at run time. This check fails before the inflater
    // runs with no parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the views become children of parent, and the returned view is
    // not kept.
    inflater.inflate(R.layout.upload_caption_component, parent);
    // Binding against parent means a lookup can match an earlier child of parent that already uses
    // one of these ids.
    return bind(parent);
  }

  @NonNull
  public static UploadCaptionComponentBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.avatarFrame;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.charOfTextView;
      TextView charOfTextView = ViewBindings.findChildViewById(rootView, id);
      if (charOfTextView == null) {
        break missingId;
      }

      id = R.id.editTextTextMultiLine;
      EditText editTextTextMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiLine == null) {
        break missingId;
      }

      id = R.id.hashtagBtn;
      TextView hashtagBtn = ViewBindings.findChildViewById(rootView, id);
      if (hashtagBtn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mentionBtn;
      TextView mentionBtn = ViewBindings.findChildViewById(rootView, id);
      if (mentionBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileImage;
      RoundedImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileUsernameRow;
      LinearLayout profileUsernameRow = ViewBindings.findChildViewById(rootView, id);
      if (profileUsernameRow == null) {
        break missingId;
      }

      return new UploadCaptionComponentBinding((View) rootView, avatarFrame, charOfTextView,
          editTextTextMultiLine, hashtagBtn, line, mentionBtn, name, profileImage, profileUsernameRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

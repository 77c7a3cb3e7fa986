/*
 * Binds the fragment_search_citizens layout, whose root must be a RelativeLayout, to its single
 * ComposeView child, the view that hosts Jetpack Compose content. inflate reads the layout and may
 * attach it to a parent before handing the root to bind. bind looks up the ComposeView by ID and
 * either returns a binding that holds both views or throws a NullPointerException naming the
 * missing ID.
 */
package com.mirerio.searchscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirerio.searchscreen.R;

public final class FragmentSearchCitizensBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView composePlaceHolder;

  private FragmentSearchCitizensBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composePlaceHolder) {
    this.rootView = rootView;
    this.composePlaceHolder = composePlaceHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCitizensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCitizensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params derived from
    // the parent while keeping the root as the value passed to bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_citizens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCitizensBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.composePlaceHolder;
      ComposeView composePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (composePlaceHolder == null) {
        break missingId;
      }

      return new FragmentSearchCitizensBinding((RelativeLayout) rootView, composePlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

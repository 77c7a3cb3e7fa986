/*
 * Gives typed access to the views of the payment-history layout. The inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind checks seven view ids in a
 * fixed order and constructs the binding only when every one of them yields a non-null view. A
 * layout that lacks any of those ids fails at binding time with a NullPointerException that names
 * the first absent resource.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welledor.sdk.AppResources;

public final class PaymentHistoryBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addInfoButton;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final LinearLayout noTransactionsLayout;

  @NonNull
  public final ImageView phBackIcon;

  @NonNull
  public final RecyclerView paymentHistoryRecycler;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final ComposeView shimmerView;

  /**
   * Private, so bind is the only way to create an instance, and every field has been checked
   * non-null before it gets here.
   */
  private PaymentHistoryBinding(@NonNull FrameLayout rootView, @NonNull Button addInfoButton,
      @NonNull TextView historyTitle, @NonNull LinearLayout noTransactionsLayout,
      @NonNull ImageView phBackIcon, @NonNull RecyclerView paymentHistoryRecycler,
      @NonNull SwipeRefreshLayout refresher, @NonNull ComposeView shimmerView) {
    this.rootView = rootView;
    this.addInfoButton = addInfoButton;
    this.historyTitle = historyTitle;
    this.noTransactionsLayout = noTransactionsLayout;
    this.phBackIcon = phBackIcon;
    this.paymentHistoryRecycler = paymentHistoryRecycler;
    this.refresher = refresher;
    this.shimmerView = shimmerView;
  }

  /**
   * Returns the view bind received, cast to FrameLayout; a layout whose top element is another
   * type throws ClassCastException in bind instead.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to resolve
    // against, and the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and
    // attaching happens explicitly below.
    View root = inflater.inflate(AppResources.layout.a_payment_history, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one is reported by its resource name.
    int id;
    // The first null lookup breaks out with id still set to that view, so falling past this block
    // always means a required view was absent.
    missingId: {
      id = AppResources.ViewIds.btn_add_info;
      Button addInfoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addInfoButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.historyTitle;
      TextView historyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.no_transactions;
      LinearLayout noTransactionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noTransactionsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ph_back;
      ImageView phBackIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phBackIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recycler_payment_history;
      RecyclerView paymentHistoryRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryRecycler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.refresher;
      SwipeRefreshLayout refresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shimmer_view_history;
      ComposeView shimmerView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      return new PaymentHistoryBinding((FrameLayout) rootView, addInfoButton, historyTitle,
          noTransactionsLayout, phBackIcon, paymentHistoryRecycler, refresher, shimmerView);
    }
    // Converts the numeric id into its full resource name for the message; an id the resources do
    // not know makes this call throw rather than produce a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

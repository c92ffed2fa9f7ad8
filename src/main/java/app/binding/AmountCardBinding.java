/*
 * Binds one amount card: bind casts the given root to CardView, then looks up the amount text and
 * the selection marker beneath it. If either is absent, it throws a NullPointerException naming
 * that view's resource. MainScreenBinding builds three of these, one per card.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import receive.sms.verification.R;

public final class AmountCardBinding {
  @NonNull
  public final CardView cardAmount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final View viewSelected;

  public AmountCardBinding(@NonNull CardView cardAmount, @NonNull TextView tvAmount,
      @NonNull View viewSelected) {
    this.cardAmount = cardAmount;
    this.tvAmount = tvAmount;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static AmountCardBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than with the missing-view message.
    CardView card = (CardView) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The selection marker is looked up under the id viewSelected1 but is stored in the field
      // viewSelected.
      id = R.id.viewSelected1;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new AmountCardBinding(card, tvAmount, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

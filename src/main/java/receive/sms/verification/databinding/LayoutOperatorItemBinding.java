package receive.sms.verification.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import receive.sms.verification.R;

/**
 * The app's view binding of layout_operator_item (an operator row and the selected-operator chip):
 * a is the root card, b the delete button, c the icon, f the count,
 * g the name, h the cost and i the rate.
 */
public final class LayoutOperatorItemBinding {
  @NonNull
  public final CardView a;

  @NonNull
  public final AppCompatImageButton b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  public LayoutOperatorItemBinding(@NonNull CardView a, @NonNull AppCompatImageButton b, @NonNull ImageView c,
      @NonNull TextView f, @NonNull TextView g, @NonNull TextView h, @NonNull TextView i) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
  }

  /**
   * Binds an inflated layout_operator_item; a missing view fails with its resource name.
   */
  @NonNull
  public static LayoutOperatorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibDelete;
      AppCompatImageButton ibDelete = rootView.findViewById(id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = rootView.findViewById(id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      return new LayoutOperatorItemBinding((CardView) rootView, ibDelete, ivIcon, tvCount, tvName, tvCost, tvRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

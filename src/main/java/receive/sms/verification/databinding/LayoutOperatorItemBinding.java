/*
 * Builds the operator row binding by looking up six child views in a fixed order and handing them
 * to the public constructor together with the root cast to CardView. The constructor itself checks
 * nothing, so bind is the path that guarantees every field is non-null.
 */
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
 * the root card and the views named by their ids.
 */
public final class LayoutOperatorItemBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageButton ibDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvRate;

  public LayoutOperatorItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageButton ibDelete, @NonNull ImageView ivIcon,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvCost, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvCost = tvCost;
    this.tvRate = tvRate;
  }

  /**
   * Binds an inflated layout_operator_item; a missing view fails with its resource name.
   */
  @NonNull
  public static LayoutOperatorItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails and breaks out of the labeled
    // block, the code after it reports exactly that view. For example, if ivIcon is missing, id is
    // R.id.ivIcon at the break and the message names ivIcon's resource; tvCount and the later
    // views are never searched.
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

      // The root is cast to CardView only after all six lookups succeed, so a non-CardView root
      // throws ClassCastException here, not a missing-view error.
      return new LayoutOperatorItemBinding((CardView) rootView, ibDelete, ivIcon, tvCount, tvName, tvCost, tvRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Immutable holder for one currency row's views, so the row can be filled again without searching
 * the view tree.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

/** Holds the views of one layout_currency_item row; CurrencyAdapter looks them up and builds it. */
public final class LayoutCurrencyItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull public final CardView cvCurrency;
  @NonNull public final FrameLayout flSelection;
  @NonNull public final ImageView ivBestPrice;
  @NonNull public final AppCompatImageView ivIcon;
  @NonNull public final RelativeLayout itemRoot;
  @NonNull public final TextView tvBrandLogo;
  @NonNull public final TextView tvCurrency;
  @NonNull public final TextView tvDis;
  @NonNull public final TextView tvLabel;

  public LayoutCurrencyItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvCurrency,
      @NonNull FrameLayout flSelection, @NonNull ImageView ivBestPrice,
      @NonNull AppCompatImageView ivIcon, @NonNull RelativeLayout itemRoot,
      @NonNull TextView tvBrandLogo, @NonNull TextView tvCurrency, @NonNull TextView tvDis,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.cvCurrency = cvCurrency;
    this.flSelection = flSelection;
    this.ivBestPrice = ivBestPrice;
    this.ivIcon = ivIcon;
    this.itemRoot = itemRoot;
    this.tvBrandLogo = tvBrandLogo;
    this.tvCurrency = tvCurrency;
    this.tvDis = tvDis;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

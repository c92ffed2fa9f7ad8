/*
 * Immutable holder for the purchase screen's views, from the ad container and collapsing toolbar
 * to the history list, so the fragment reaches each one as a field.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/** Holds the views of fragment_purchase; PurchaseFragment looks them up and builds it. */
public final class FragmentPurchaseBinding {
  @NonNull public final RelativeLayout adViewBottom;
  @NonNull public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull public final ImageButton ibMenu;
  @NonNull public final RecyclerView rvPurchaseHistory;
  @NonNull public final Toolbar toolbar;

  public FragmentPurchaseBinding(@NonNull RelativeLayout adViewBottom,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageButton ibMenu,
      @NonNull RecyclerView rvPurchaseHistory, @NonNull Toolbar toolbar) {
    this.adViewBottom = adViewBottom;
    this.collapsingToolbar = collapsingToolbar;
    this.ibMenu = ibMenu;
    this.rvPurchaseHistory = rvPurchaseHistory;
    this.toolbar = toolbar;
  }
}

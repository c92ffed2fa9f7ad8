/*
 * Wraps the views of a country item so callers reach them through fields instead of repeated
 * lookups. bind searches the given root for five required child IDs, stops at the first one absent
 * and throws with that ID's resource name. Otherwise it casts the root to CardView and hands four
 * of the found views to the second constructor. The first constructor fills the same fields from a
 * different set of widget types without any lookup.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

import receive.sms.verification.R;

public final class CountryItemBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final FrameLayout flSelection;

  @NonNull
  public final ImageButton ibDelete;

  /**
   * ivCountryImg and tvCountryName are typed as View, so image or text methods need a cast at the
   * call site.
   */
  @NonNull
  public final View ivCountryImg;

  @NonNull
  public final View tvCountryName;

  public CountryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageButton button,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flSelection = collapsingToolbar;
    this.ibDelete = button;
    this.ivCountryImg = recyclerView;
    this.tvCountryName = toolbar;
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first required view
    // that was not found, which the code after the block reports.
    missingId: {
      id = R.id.flSelection;
      FrameLayout flSelection = ViewBindings.findChildViewById(rootView, R.id.flSelection);
      if (flSelection == null) {
        break missingId;
      }

      id = R.id.ibDelete;
      AppCompatImageButton ibDelete = ViewBindings.findChildViewById(rootView, R.id.ibDelete);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ivCountryImg;
      ImageView ivCountryImg = ViewBindings.findChildViewById(rootView, R.id.ivCountryImg);
      if (ivCountryImg == null) {
        break missingId;
      }

      // rlCountry is required here, so its absence throws, but the view is neither passed on nor
      // stored.
      id = R.id.rlCountry;
      RelativeLayout rlCountry = ViewBindings.findChildViewById(rootView, R.id.rlCountry);
      if (rlCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, R.id.tvCountryName);
      if (tvCountryName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, and this is checked only
      // after all five lookups succeed.
      return new CountryItemBinding((CardView) rootView, flSelection,
          ibDelete, ivCountryImg, tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CountryItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flSelection, @NonNull AppCompatImageButton ibDelete,
      @NonNull ImageView ivCountryImg, @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.flSelection = flSelection;
    this.ibDelete = ibDelete;
    this.ivCountryImg = ivCountryImg;
    this.tvCountryName = tvCountryName;
  }
}

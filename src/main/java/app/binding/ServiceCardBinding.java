/*
 * Binds a service card: bind checks ten child views in a fixed order and keeps seven of them plus
 * the CardView root. clService, lblPcs and llImageText must exist but are dropped after the check.
 * The first absent view stops the search, and its resource name goes into a NullPointerException.
 * Otherwise the root is cast to CardView and every kept view is handed to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import receive.sms.verification.R;

public final class ServiceCardBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout flSelection;

  @NonNull
  public final AppCompatImageButton ibDelete;

  @NonNull
  public final AppCompatImageView ivService;

  @NonNull
  public final TextView tvBrandLogo;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvPcsCount;

  @NonNull
  public final TextView tvService;

  public ServiceCardBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flSelection, @NonNull AppCompatImageButton ibDelete,
      @NonNull AppCompatImageView ivService,
      @NonNull TextView tvBrandLogo, @NonNull TextView tvCost, @NonNull TextView tvPcsCount,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.flSelection = flSelection;
    this.ibDelete = ibDelete;
    this.ivService = ivService;
    this.tvBrandLogo = tvBrandLogo;
    this.tvCost = tvCost;
    this.tvPcsCount = tvPcsCount;
    this.tvService = tvService;
  }

  @NonNull
  public static ServiceCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check jumps past the return with id still set to that lookup. For example, if
    // flSelection is absent, ibDelete through tvService are never searched and the message names
    // flSelection.
    missingId: {
      // The ConstraintLayout found here is only tested for null, so a layout lacking clService
      // cannot be bound even though no field refers to it.
      id = R.id.clService;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.flSelection;
      FrameLayout flSelection = ViewBindings.findChildViewById(rootView, id);
      if (flSelection == null) {
        break missingId;
      }

      id = R.id.ibDelete;
      AppCompatImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ivService;
      AppCompatImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.lblPcs;
      TextView lblPcs = ViewBindings.findChildViewById(rootView, id);
      if (lblPcs == null) {
        break missingId;
      }

      id = R.id.llImageText;
      LinearLayout llImageText = ViewBindings.findChildViewById(rootView, id);
      if (llImageText == null) {
        break missingId;
      }

      id = R.id.tvBrandLogo;
      TextView tvBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandLogo == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvPcsCount;
      TextView tvPcsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPcsCount == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // The cast happens after all ten lookups, so a non-CardView root that does contain every
      // child fails with ClassCastException, not with the missing-view message.
      return new ServiceCardBinding((CardView) rootView, flSelection, ibDelete, ivService,
          tvBrandLogo, tvCost, tvPcsCount, tvService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

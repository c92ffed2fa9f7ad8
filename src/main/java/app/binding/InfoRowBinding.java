/*
 * Binds an info row: bind looks up eight child views in a fixed order and stops at the first one
 * that is absent. It then either builds the binding or throws a NullPointerException naming that
 * view's resource. The root is cast to ConstraintLayout only after every lookup has succeeded.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import receive.sms.verification.R;

/** Holds the views of the info row layout. */
public final class InfoRowBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llImageText;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvValue;

  public InfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCopy,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llImageText,
      @NonNull TextView tvDis, @NonNull TextView tvLabel, @NonNull TextView tvLabel1,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivIcon = ivIcon;
    this.llImageText = llImageText;
    this.tvDis = tvDis;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
    this.tvValue = tvValue;
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out past the return and leaves id set to the view that was
    // missing, so the code after the block can report it. For example, if only tvValue is absent,
    // id ends as R.id.tvValue and the message ends with its name in package:id/tvValue form.
    missingId: {
      id = R.id.ivCopy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llImageText;
      LinearLayout llImageText = ViewBindings.findChildViewById(rootView, id);
      if (llImageText == null) {
        break missingId;
      }

      // llRight must exist but is not kept in the binding, so a layout without it still fails to
      // bind.
      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tvDis;
      TextView tvDis = ViewBindings.findChildViewById(rootView, id);
      if (tvDis == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all eight
      // views were found.
      return new InfoRowBinding((ConstraintLayout) rootView, ivCopy, ivIcon, llImageText,
          tvDis, tvLabel, tvLabel1, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

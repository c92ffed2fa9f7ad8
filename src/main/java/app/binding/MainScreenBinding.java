/*
 * Binds the select-currency screen: bind finds twelve child views in a fixed order and turns the
 * three card views into AmountCardBinding objects. It returns one object that exposes them
 * together with the CoordinatorLayout root. The first view that cannot be found stops the search
 * and is reported by its resource name. getRoot hands back the same root object that bind cast.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import receive.sms.verification.R;

/**
 * Holds the select-currency screen views (fragment_select_currency). The three amount cards are nested bindings, so each card's tvAmount
 * and viewSelected are reached through them.
 */
public final class MainScreenBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final CircularProgressIndicator cpiCurrency;

  @NonNull
  public final EditText etOtherAmount;

  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final ImageButton ibMenu;

  /**
   * Nested binding built from the view found under R.id.item10; its own bind has already checked
   * that the card's amount text and selection marker exist.
   */
  @NonNull
  public final AmountCardBinding item10;

  @NonNull
  public final AmountCardBinding item100;

  @NonNull
  public final AmountCardBinding item50;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CircularProgressIndicator payProgress;

  @NonNull
  public final RecyclerView rvCurrencies;

  @NonNull
  public final TextView tvTitle;

  public MainScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnPay,
      @NonNull CircularProgressIndicator cpiCurrency, @NonNull EditText etOtherAmount,
      @NonNull FrameLayout flPay, @NonNull ImageButton ibMenu,
      @NonNull AmountCardBinding item10, @NonNull AmountCardBinding item100,
      @NonNull AmountCardBinding item50, @NonNull LinearLayout llContent,
      @NonNull CircularProgressIndicator payProgress, @NonNull RecyclerView rvCurrencies,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cpiCurrency = cpiCurrency;
    this.etOtherAmount = etOtherAmount;
    this.flPay = flPay;
    this.ibMenu = ibMenu;
    this.item10 = item10;
    this.item100 = item100;
    this.item50 = item50;
    this.llContent = llContent;
    this.payProgress = payProgress;
    this.rvCurrencies = rvCurrencies;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the CoordinatorLayout that bind cast from its argument, which is the same object as
   * the public rootView field.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Binds the inflated fragment_select_currency; a missing view is reported by its resource name. */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that returned null and skips the lookups after it, so
    // only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }
      id = R.id.cpiCurrency;
      CircularProgressIndicator cpiCurrency = ViewBindings.findChildViewById(rootView, id);
      if (cpiCurrency == null) {
        break missingId;
      }
      id = R.id.etOtherAmount;
      EditText etOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (etOtherAmount == null) {
        break missingId;
      }
      id = R.id.flPay;
      FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }
      id = R.id.ibMenu;
      ImageButton ibMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibMenu == null) {
        break missingId;
      }
      id = R.id.item10;
      // The card roots are found as plain View, and their type is checked only later, when
      // AmountCardBinding.bind casts each one to CardView.
      View item10 = ViewBindings.findChildViewById(rootView, id);
      if (item10 == null) {
        break missingId;
      }
      id = R.id.item100;
      View item100 = ViewBindings.findChildViewById(rootView, id);
      if (item100 == null) {
        break missingId;
      }
      id = R.id.item50;
      View item50 = ViewBindings.findChildViewById(rootView, id);
      if (item50 == null) {
        break missingId;
      }
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      id = R.id.payProgress;
      CircularProgressIndicator payProgress = ViewBindings.findChildViewById(rootView, id);
      if (payProgress == null) {
        break missingId;
      }
      id = R.id.rvCurrencies;
      RecyclerView rvCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrencies == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // Arguments are evaluated left to right, so the CoordinatorLayout cast comes first, then the
      // cards bind in the order item10, item100, item50. A card missing its own child throws from
      // AmountCardBinding with that child's id, not through the message below.
      return new MainScreenBinding((CoordinatorLayout) rootView, btnPay, cpiCurrency,
          etOtherAmount, flPay, ibMenu, AmountCardBinding.bind(item10),
          AmountCardBinding.bind(item100), AmountCardBinding.bind(item50), llContent,
          payProgress, rvCurrencies, tvTitle);
    }
    // getResourceName turns the numeric id into package:type/entry text; for example, a missing
    // ibMenu gives a message ending in id/ibMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

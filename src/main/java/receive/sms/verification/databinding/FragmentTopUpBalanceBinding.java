/*
 * Looks up every view of the top-up layout once and keeps them as final non-null fields; the
 * lookups run in the private constructor, which is reached only through bind. bind casts the given
 * root to LinearLayout, then find fills each field in declaration order. The first id that finds
 * nothing throws, so later views are never looked up and no half-built binding escapes.
 */
package receive.sms.verification.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import receive.sms.verification.R;

/** Holds the views of fragment_top_up_balance: the payment methods, the amount form and the crypto frame. */
public final class FragmentTopUpBalanceBinding {
  /**
   * Kept private and exposed through getRoot, unlike every other view here, which is a public
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ImageButton ibMenu;
  @NonNull public final LinearLayout paymentLayout;
  @NonNull public final CardView cardVisa;
  @NonNull public final TextView ivVisa;
  @NonNull public final CardView cardCrypto;
  @NonNull public final TextView ivCrypto;
  @NonNull public final CardView cardPaypal;
  @NonNull public final TextView ivPaypal;
  @NonNull public final CardView cardBinance;
  @NonNull public final TextView ivBinance;
  @NonNull public final TextView tvYouWillBeRedirected;
  @NonNull public final LinearLayout clTopUp;
  @NonNull public final CardView card10;
  @NonNull public final CardView card50;
  @NonNull public final CardView card100;
  @NonNull public final View viewSelected1;
  @NonNull public final View viewSelected2;
  @NonNull public final View viewSelected3;
  @NonNull public final EditText etOtherAmount;
  @NonNull public final AppCompatButton btnPay;
  @NonNull public final CircularProgressIndicator payProgress;
  @NonNull public final FrameLayout flSelectCurrency;

  /**
   * Each find call infers its view type from the field it fills, so a view whose id matches but
   * whose class does not, such as a plain View under ibMenu, fails with ClassCastException at that
   * assignment.
   */
  private FragmentTopUpBalanceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    ibMenu = find(rootView, R.id.ibMenu);
    paymentLayout = find(rootView, R.id.paymentLayout);
    cardVisa = find(rootView, R.id.cardVisa);
    ivVisa = find(rootView, R.id.ivVisa);
    cardCrypto = find(rootView, R.id.cardCrypto);
    ivCrypto = find(rootView, R.id.ivCrypto);
    cardPaypal = find(rootView, R.id.cardPaypal);
    ivPaypal = find(rootView, R.id.ivPaypal);
    cardBinance = find(rootView, R.id.cardBinance);
    ivBinance = find(rootView, R.id.ivBinance);
    tvYouWillBeRedirected = find(rootView, R.id.tvYouWillBeRedirected);
    clTopUp = find(rootView, R.id.clTopUp);
    card10 = find(rootView, R.id.card10);
    card50 = find(rootView, R.id.card50);
    card100 = find(rootView, R.id.card100);
    viewSelected1 = find(rootView, R.id.viewSelected1);
    viewSelected2 = find(rootView, R.id.viewSelected2);
    viewSelected3 = find(rootView, R.id.viewSelected3);
    etOtherAmount = find(rootView, R.id.etOtherAmount);
    btnPay = find(rootView, R.id.btnPay);
    payProgress = find(rootView, R.id.payProgress);
    flSelectCurrency = find(rootView, R.id.flSelectCurrency);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Binds the inflated fragment_top_up_balance; a missing view is reported by its resource name. */
  @NonNull
  public static FragmentTopUpBalanceBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails this cast with ClassCastException before any view is
    // looked up.
    return new FragmentTopUpBalanceBinding((LinearLayout) rootView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // The failing id is turned into its full resource name in package:type/entry form, so the
      // message names the view; an id unknown to the resources would instead throw
      // Resources.NotFoundException here.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}

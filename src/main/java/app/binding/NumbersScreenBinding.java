/*
 * Collects the views of the numbers screen into one object of final fields. bind looks up each
 * required ID under the given root in a fixed sequence and breaks out of a labeled block at the
 * first one missing. The code after the block turns that ID into a resource name and throws
 * NullPointerException. Three IDs are roots of included layouts, which are handed to their own
 * binding classes' bind methods before the search goes on. Once every lookup succeeds, bind checks
 * that the root is a RelativeLayout and passes the found views to the constructor, which only
 * stores them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import receive.sms.verification.databinding.LayoutOperatorItemBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

import receive.sms.verification.R;

/**
 * Holds the views of the numbers screen, found once by bind. After bind returns, every field is
 * non-null, so callers need no null checks. itemCountry and itemService hold nested bindings
 * rather than raw views, and itemOperator holds the result of LayoutOperatorItemBinding.bind.
 */
public final class NumbersScreenBinding {
  /**
   * Fields are declared in the same order as the constructor parameters and the arguments in
   * bind's final call, so keep the three in step when adding a view.
   */
  @NonNull
  public final RelativeLayout adViewBottom;

  @NonNull
  public final AppCompatButton btnBuyPrivateNumber;

  /**
   * Typed as RelativeLayout, as are btnNotification and btnPrivate, so Button or TextView methods
   * are not available on these three without a cast.
   */
  @NonNull
  public final RelativeLayout btnFree;

  @NonNull
  public final AppCompatButton btnGetNumber;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final RelativeLayout btnNotification;

  @NonNull
  public final RelativeLayout btnPrivate;

  @NonNull
  public final CardView cvNotification;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final EditText etCountrySearch;

  @NonNull
  public final EditText etServiceSearch;

  @NonNull
  public final CircularProgressIndicator getNumberProgress;

  @NonNull
  public final ImageButton ibMenu;

  @NonNull
  public final ImageButton ibUpdateApp;

  /**
   * Built by CountryItemBinding.bind on the view with ID itemCountry, so its fields are views
   * inside that include rather than direct children found here.
   */
  @NonNull
  public final CountryItemBinding itemCountry;

  /**
   * This nested binding's type comes from the receive.sms.verification.databinding package, unlike
   * CountryItemBinding and ServiceCardBinding, which are in this package.
   */
  @NonNull
  public final LayoutOperatorItemBinding itemOperator;

  @NonNull
  public final ServiceCardBinding itemService;

  @NonNull
  public final ImageView ivClaim;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBtnSignUp;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llPrivateLoginSignUp;

  /**
   * llSelectedCountry, llSelectedOperator and llSelectedService are FrameLayouts, unlike the
   * LinearLayout fields around them.
   */
  @NonNull
  public final FrameLayout llSelectedCountry;

  @NonNull
  public final FrameLayout llSelectedOperator;

  @NonNull
  public final FrameLayout llSelectedService;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final NestedScrollView nsPrivate;

  @NonNull
  public final RecyclerView rvCountrySelection;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final RecyclerView rvOperatorSelection;

  @NonNull
  public final RecyclerView rvServiceSelection;

  @NonNull
  public final TextView tvCountryShowMore;

  @NonNull
  public final TextView tvEmptyOperator;

  @NonNull
  public final TextView tvEmptyService;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNotificationCount;

  @NonNull
  public final TextView tvOperatorShowMore;

  @NonNull
  public final TextView tvServiceShowMore;

  @NonNull
  public final TextView tvTermAndCondition;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtFree;

  @NonNull
  public final TextView txtPrivate;

  /**
   * viewFree and viewPrivate are plain View references, so any view class with these IDs passes
   * the lookup.
   */
  @NonNull
  public final View viewFree;

  @NonNull
  public final View viewPrivate;

  /**
   * Stores each argument as given and does no lookups or null checks itself, so the non-null state
   * of the fields holds only for instances built by bind or by callers that pass non-null views.
   */
  public NumbersScreenBinding(
      @NonNull RelativeLayout adViewBottom, @NonNull AppCompatButton btnBuyPrivateNumber,
      @NonNull RelativeLayout btnFree, @NonNull AppCompatButton btnGetNumber,
      @NonNull AppCompatButton btnLogin, @NonNull RelativeLayout btnNotification,
      @NonNull RelativeLayout btnPrivate, @NonNull CardView cvNotification,
      @NonNull CardView cvSearch, @NonNull EditText etCountrySearch,
      @NonNull EditText etServiceSearch, @NonNull CircularProgressIndicator getNumberProgress,
      @NonNull ImageButton ibMenu, @NonNull ImageButton ibUpdateApp,
      @NonNull CountryItemBinding itemCountry, @NonNull LayoutOperatorItemBinding itemOperator,
      @NonNull ServiceCardBinding itemService, @NonNull ImageView ivClaim,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llBtnSignUp,
      @NonNull LinearLayout llCountry, @NonNull LinearLayout llFree, @NonNull LinearLayout llPrivate,
      @NonNull LinearLayout llPrivateLoginSignUp, @NonNull FrameLayout llSelectedCountry,
      @NonNull FrameLayout llSelectedOperator, @NonNull FrameLayout llSelectedService,
      @NonNull LinearLayout llService, @NonNull LinearLayout llTabs,
      @NonNull NestedScrollView nsPrivate, @NonNull RecyclerView rvCountrySelection,
      @NonNull RecyclerView rvNotification, @NonNull RecyclerView rvNumbers,
      @NonNull RecyclerView rvOperatorSelection, @NonNull RecyclerView rvServiceSelection,
      @NonNull TextView tvCountryShowMore, @NonNull TextView tvEmptyOperator,
      @NonNull TextView tvEmptyService, @NonNull TextView tvMessage,
      @NonNull TextView tvNotificationCount, @NonNull TextView tvOperatorShowMore, @NonNull TextView tvServiceShowMore,
      @NonNull TextView tvTermAndCondition, @NonNull TextView tvTitle, @NonNull TextView txtFree,
      @NonNull TextView txtPrivate, @NonNull View viewFree, @NonNull View viewPrivate) {
    this.adViewBottom = adViewBottom;
    this.btnBuyPrivateNumber = btnBuyPrivateNumber;
    this.btnFree = btnFree;
    this.btnGetNumber = btnGetNumber;
    this.btnLogin = btnLogin;
    this.btnNotification = btnNotification;
    this.btnPrivate = btnPrivate;
    this.cvNotification = cvNotification;
    this.cvSearch = cvSearch;
    this.etCountrySearch = etCountrySearch;
    this.etServiceSearch = etServiceSearch;
    this.getNumberProgress = getNumberProgress;
    this.ibMenu = ibMenu;
    this.ibUpdateApp = ibUpdateApp;
    this.itemCountry = itemCountry;
    this.itemOperator = itemOperator;
    this.itemService = itemService;
    this.ivClaim = ivClaim;
    this.ivClose = ivClose;
    this.llBtnSignUp = llBtnSignUp;
    this.llCountry = llCountry;
    this.llFree = llFree;
    this.llPrivate = llPrivate;
    this.llPrivateLoginSignUp = llPrivateLoginSignUp;
    this.llSelectedCountry = llSelectedCountry;
    this.llSelectedOperator = llSelectedOperator;
    this.llSelectedService = llSelectedService;
    this.llService = llService;
    this.llTabs = llTabs;
    this.nsPrivate = nsPrivate;
    this.rvCountrySelection = rvCountrySelection;
    this.rvNotification = rvNotification;
    this.rvNumbers = rvNumbers;
    this.rvOperatorSelection = rvOperatorSelection;
    this.rvServiceSelection = rvServiceSelection;
    this.tvCountryShowMore = tvCountryShowMore;
    this.tvEmptyOperator = tvEmptyOperator;
    this.tvEmptyService = tvEmptyService;
    this.tvMessage = tvMessage;
    this.tvNotificationCount = tvNotificationCount;
    this.tvOperatorShowMore = tvOperatorShowMore;
    this.tvServiceShowMore = tvServiceShowMore;
    this.tvTermAndCondition = tvTermAndCondition;
    this.tvTitle = tvTitle;
    this.txtFree = txtFree;
    this.txtPrivate = txtPrivate;
    this.viewFree = viewFree;
    this.viewPrivate = viewPrivate;
  }

  /**
   * Needs a root whose descendants include every ID below and which is itself a RelativeLayout;
   * anything less throws, so a partly filled binding is never returned.
   */
  @NonNull
  public static NumbersScreenBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is assigned before each search so that, after a
    // break, it names the view that was not found.
    int id;
    // Lookups run in this fixed order and stop at the first failure, so when several views are
    // absent only the first in this sequence is reported. For example, if both btnLogin and
    // tvTitle were missing, the message would name btnLogin.
    missingId: {
      id = R.id.adViewBottom;
      // findChildViewById returns the type of the variable it is assigned to, so a view with this
      // ID but a different class throws ClassCastException at the assignment rather than reaching
      // the missing-view message. The same holds for every lookup below.
      RelativeLayout adViewBottom = ViewBindings.findChildViewById(rootView, R.id.adViewBottom);
      if (adViewBottom == null) {
        break missingId;
      }

      id = R.id.btnBuyPrivateNumber;
      AppCompatButton btnBuyPrivateNumber = ViewBindings.findChildViewById(rootView, R.id.btnBuyPrivateNumber);
      if (btnBuyPrivateNumber == null) {
        break missingId;
      }

      id = R.id.btnFree;
      RelativeLayout btnFree = ViewBindings.findChildViewById(rootView, R.id.btnFree);
      if (btnFree == null) {
        break missingId;
      }

      id = R.id.btnGetNumber;
      AppCompatButton btnGetNumber = ViewBindings.findChildViewById(rootView, R.id.btnGetNumber);
      if (btnGetNumber == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, R.id.btnLogin);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnNotification;
      RelativeLayout btnNotification = ViewBindings.findChildViewById(rootView, R.id.btnNotification);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btnPrivate;
      RelativeLayout btnPrivate = ViewBindings.findChildViewById(rootView, R.id.btnPrivate);
      if (btnPrivate == null) {
        break missingId;
      }

      // collapsingToolbar is checked here but never stored, and the same holds for ibProfile,
      // llSignUp, rlClaim and toolbar. They are still required: if any one is absent, bind throws.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cvNotification;
      CardView cvNotification = ViewBindings.findChildViewById(rootView, R.id.cvNotification);
      if (cvNotification == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, R.id.cvSearch);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.etCountrySearch;
      EditText etCountrySearch = ViewBindings.findChildViewById(rootView, R.id.etCountrySearch);
      if (etCountrySearch == null) {
        break missingId;
      }

      id = R.id.etServiceSearch;
      EditText etServiceSearch = ViewBindings.findChildViewById(rootView, R.id.etServiceSearch);
      if (etServiceSearch == null) {
        break missingId;
      }

      id = R.id.getNumberProgress;
      // CircularProgressIndicator comes from the material library, so the layout must use that
      // class or a subclass for the assignment to pass.
      CircularProgressIndicator getNumberProgress = ViewBindings.findChildViewById(rootView, R.id.getNumberProgress);
      if (getNumberProgress == null) {
        break missingId;
      }

      id = R.id.ibMenu;
      ImageButton ibMenu = ViewBindings.findChildViewById(rootView, R.id.ibMenu);
      if (ibMenu == null) {
        break missingId;
      }

      id = R.id.ibProfile;
      // ibProfile is found as an ImageView, and the class check on assignment still applies even
      // though the reference is then dropped.
      ImageView ibProfile = ViewBindings.findChildViewById(rootView, R.id.ibProfile);
      if (ibProfile == null) {
        break missingId;
      }

      id = R.id.ibUpdateApp;
      ImageButton ibUpdateApp = ViewBindings.findChildViewById(rootView, R.id.ibUpdateApp);
      if (ibUpdateApp == null) {
        break missingId;
      }

      id = R.id.itemCountry;
      // Kept as plain View; the nested bind below decides what class the include's root must be.
      View itemCountry = ViewBindings.findChildViewById(rootView, R.id.itemCountry);
      if (itemCountry == null) {
        break missingId;
      }
      // CountryItemBinding.bind searches this view's own subtree and casts it to CardView. Its
      // exceptions are not caught here, so a missing child inside the include is reported with
      // that child's ID rather than itemCountry, and the lookups after this point are not reached.
      CountryItemBinding binditemCountry = CountryItemBinding.bind(itemCountry);

      // Only the presence of the include's root is checked here. The view is then passed to LayoutOperatorItemBinding.bind,
      // and that result becomes itemOperator.
      id = R.id.itemOperator;
      View itemOperator = ViewBindings.findChildViewById(rootView, R.id.itemOperator);
      if (itemOperator == null) {
        break missingId;
      }
      LayoutOperatorItemBinding binditemOperator = LayoutOperatorItemBinding.bind(itemOperator);

      id = R.id.itemService;
      View itemService = ViewBindings.findChildViewById(rootView, R.id.itemService);
      if (itemService == null) {
        break missingId;
      }
      // As with the other includes, anything ServiceCardBinding.bind throws passes straight out of
      // this method, and the remaining lookups are skipped.
      ServiceCardBinding binditemService = ServiceCardBinding.bind(itemService);

      id = R.id.ivClaim;
      ImageView ivClaim = ViewBindings.findChildViewById(rootView, R.id.ivClaim);
      if (ivClaim == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBtnSignUp;
      LinearLayout llBtnSignUp = ViewBindings.findChildViewById(rootView, R.id.llBtnSignUp);
      if (llBtnSignUp == null) {
        break missingId;
      }

      id = R.id.llCountry;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, R.id.llCountry);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.llFree;
      LinearLayout llFree = ViewBindings.findChildViewById(rootView, R.id.llFree);
      if (llFree == null) {
        break missingId;
      }

      id = R.id.llPrivate;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, R.id.llPrivate);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.llPrivateLoginSignUp;
      LinearLayout llPrivateLoginSignUp = ViewBindings.findChildViewById(rootView, R.id.llPrivateLoginSignUp);
      if (llPrivateLoginSignUp == null) {
        break missingId;
      }

      // The three selected-item containers are looked up as FrameLayout; changing their class in
      // the layout needs a matching change here and in the field types.
      id = R.id.llSelectedCountry;
      FrameLayout llSelectedCountry = ViewBindings.findChildViewById(rootView, R.id.llSelectedCountry);
      if (llSelectedCountry == null) {
        break missingId;
      }

      id = R.id.llSelectedOperator;
      FrameLayout llSelectedOperator = ViewBindings.findChildViewById(rootView, R.id.llSelectedOperator);
      if (llSelectedOperator == null) {
        break missingId;
      }

      id = R.id.llSelectedService;
      FrameLayout llSelectedService = ViewBindings.findChildViewById(rootView, R.id.llSelectedService);
      if (llSelectedService == null) {
        break missingId;
      }

      id = R.id.llService;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, R.id.llService);
      if (llService == null) {
        break missingId;
      }

      id = R.id.llSignUp;
      LinearLayout llSignUp = ViewBindings.findChildViewById(rootView, R.id.llSignUp);
      if (llSignUp == null) {
        break missingId;
      }

      id = R.id.llTabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, R.id.llTabs);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.nsPrivate;
      NestedScrollView nsPrivate = ViewBindings.findChildViewById(rootView, R.id.nsPrivate);
      if (nsPrivate == null) {
        break missingId;
      }

      id = R.id.rlClaim;
      LinearLayout rlClaim = ViewBindings.findChildViewById(rootView, R.id.rlClaim);
      if (rlClaim == null) {
        break missingId;
      }

      id = R.id.rvCountrySelection;
      RecyclerView rvCountrySelection = ViewBindings.findChildViewById(rootView, R.id.rvCountrySelection);
      if (rvCountrySelection == null) {
        break missingId;
      }

      id = R.id.rvNotification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, R.id.rvNotification);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.rvNumbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, R.id.rvNumbers);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.rvOperatorSelection;
      RecyclerView rvOperatorSelection = ViewBindings.findChildViewById(rootView, R.id.rvOperatorSelection);
      if (rvOperatorSelection == null) {
        break missingId;
      }

      id = R.id.rvServiceSelection;
      RecyclerView rvServiceSelection = ViewBindings.findChildViewById(rootView, R.id.rvServiceSelection);
      if (rvServiceSelection == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar with this ID
      // fails the assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCountryShowMore;
      TextView tvCountryShowMore = ViewBindings.findChildViewById(rootView, R.id.tvCountryShowMore);
      if (tvCountryShowMore == null) {
        break missingId;
      }

      id = R.id.tvEmptyOperator;
      TextView tvEmptyOperator = ViewBindings.findChildViewById(rootView, R.id.tvEmptyOperator);
      if (tvEmptyOperator == null) {
        break missingId;
      }

      id = R.id.tvEmptyService;
      TextView tvEmptyService = ViewBindings.findChildViewById(rootView, R.id.tvEmptyService);
      if (tvEmptyService == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNotificationCount;
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, R.id.tvNotificationCount);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.tvOperatorShowMore;
      TextView tvOperatorShowMore = ViewBindings.findChildViewById(rootView, R.id.tvOperatorShowMore);
      if (tvOperatorShowMore == null) {
        break missingId;
      }

      id = R.id.tvServiceShowMore;
      TextView tvServiceShowMore = ViewBindings.findChildViewById(rootView, R.id.tvServiceShowMore);
      if (tvServiceShowMore == null) {
        break missingId;
      }

      id = R.id.tvTermAndCondition;
      TextView tvTermAndCondition = ViewBindings.findChildViewById(rootView, R.id.tvTermAndCondition);
      if (tvTermAndCondition == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtFree;
      TextView txtFree = ViewBindings.findChildViewById(rootView, R.id.txtFree);
      if (txtFree == null) {
        break missingId;
      }

      id = R.id.txtPrivate;
      TextView txtPrivate = ViewBindings.findChildViewById(rootView, R.id.txtPrivate);
      if (txtPrivate == null) {
        break missingId;
      }

      id = R.id.viewFree;
      View viewFree = ViewBindings.findChildViewById(rootView, R.id.viewFree);
      if (viewFree == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the next line means every required ID was found,
      // including the five that are not stored.
      id = R.id.viewPrivate;
      View viewPrivate = ViewBindings.findChildViewById(rootView, R.id.viewPrivate);
      if (viewPrivate == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, although it is not kept.
      RelativeLayout root = (RelativeLayout) rootView;
      // Many arguments share a type, such as the eleven TextViews in a row, so swapping two of
      // them still compiles; the order must be matched to the constructor's parameters by hand.
      return new NumbersScreenBinding(adViewBottom, btnBuyPrivateNumber,
          btnFree, btnGetNumber, btnLogin, btnNotification, btnPrivate, cvNotification, cvSearch,
          etCountrySearch, etServiceSearch, getNumberProgress, ibMenu, ibUpdateApp, binditemCountry,
          binditemOperator, binditemService, ivClaim, ivClose, llBtnSignUp, llCountry, llFree,
          llPrivate, llPrivateLoginSignUp, llSelectedCountry, llSelectedOperator, llSelectedService,
          llService, llTabs, nsPrivate, rvCountrySelection, rvNotification, rvNumbers,
          rvOperatorSelection, rvServiceSelection, tvCountryShowMore, tvEmptyOperator,
          tvEmptyService, tvMessage, tvNotificationCount, tvOperatorShowMore, tvServiceShowMore, tvTermAndCondition,
          tvTitle, txtFree, txtPrivate, viewFree, viewPrivate);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing btnLogin
    // produces a message ending in id/btnLogin.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that want to catch a bad
    // layout must catch that type; a ClassCastException from a mistyped view is a separate case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

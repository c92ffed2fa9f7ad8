/*
 * Gives the countries screen's code typed, direct access to its views without searching the tree
 * again. bind walks the inflated tree once and looks up each id through find. It hands the views
 * behind three ids to their own binding types and passes everything to the constructor, which
 * copies each argument into its field. After that, callers read the public fields or getRoot. The
 * object holds no other state and does no work once built.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import receive.sms.verification.databinding.LayoutOperatorItemBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import receive.sms.verification.R;

/**
 * Holds references to the detail screen's views so callers can reach them without repeated
 * lookups. Every field is final and assigned only in the constructor, so a binding never changes
 * which view it points to. The views themselves stay mutable. Fields carry the view ids of
 * fragment_countries; the constructor's parameters keep the generic names.
 */
public final class DetailScreenBinding {
    /**
     * The layout root itself. bind casts the passed view to this type as its first argument, so a
     * root of any other class fails with a ClassCastException before any lookup runs.
     */
    public final CoordinatorLayout rootView;
    public final RelativeLayout adViewBottom;
    public final AppCompatButton btnBuyPrivateNumber;
    public final RelativeLayout btnFree;
    public final AppCompatButton btnGetNumber;
    public final AppCompatButton btnLogin;
    public final RelativeLayout btnNotification;
    public final RelativeLayout btnPrivate;
    public final FrameLayout cvNotification;
    public final CardView cvSearch;
    public final EditText etCountrySearch;
    public final EditText etServiceSearch;
    public final CircularProgressIndicator getNumberProgress;
    public final ImageButton ibMenu;
    public final ImageButton ibUpdateApp;
    /**
     * Unlike the other fields, these three hold bindings, not views. bind looks up the view
     * carrying each id and passes it to that binding type's own bind, so a caller reaches the
     * nested views through these objects.
     */
    public final CountryItemBinding itemCountry;
    public final LayoutOperatorItemBinding itemOperator;
    public final ServiceCardBinding itemService;
    public final ImageView ivClaim;
    public final AppCompatImageView ivClose;
    public final LinearLayout llBtnSignUp;
    public final LinearLayout llCountry;
    public final LinearLayout llFree;
    public final LinearLayout llPrivate;
    public final LinearLayout llPrivateLoginSignUp;
    public final FrameLayout llSelectedCountry;
    public final FrameLayout llSelectedOperator;
    public final FrameLayout llSelectedService;
    public final LinearLayout llService;
    public final NestedScrollView nsPrivate;
    /**
     * Five lists; the binding only holds them, and nothing here sets an adapter or layout manager
     * on any of them.
     */
    public final RecyclerView rvCountries;
    public final RecyclerView rvCountrySelection;
    public final RecyclerView rvNotification;
    public final RecyclerView rvOperatorSelection;
    public final RecyclerView rvServiceSelection;
    public final TextView tvCountryShowMore;
    public final TextView tvEmptyOperator;
    public final TextView tvEmptyService;
    public final TextView tvMessage;
    public final TextView tvOperatorShowMore;
    public final TextView tvServiceShowMore;
    public final TextView tvTermAndCondition;
    public final TextView txtFree;
    public final TextView txtPrivate;
    public final View viewFree;
    public final View viewPrivate;

    /**
     * Each argument is copied into the field at the same position in the list, so headerBar lands
     * in adViewBottom and firstList in rvCountries; the match is by position only. Adding or
     * removing a view means changing this parameter list, the field list and the argument order in
     * bind together, or views of the same type land in the wrong fields. No argument is checked
     * for null.
     */
    public DetailScreenBinding(CoordinatorLayout rootView, RelativeLayout headerBar,
                               AppCompatButton primaryButton, RelativeLayout footerBar,
                               AppCompatButton secondaryButton, AppCompatButton tertiaryButton,
                               RelativeLayout toolbarContainer, RelativeLayout emptyStateContainer,
                               FrameLayout adContainer, CardView summaryCard,
                               EditText titleInput, EditText bodyInput,
                               CircularProgressIndicator loadingIndicator, ImageButton backButton,
                               ImageButton shareButton, CountryItemBinding toolbarParts, LayoutOperatorItemBinding adView,
                               ServiceCardBinding sidePanel, ImageView coverImage,
                               AppCompatImageView iconImage, LinearLayout sectionOne,
                               LinearLayout sectionTwo, LinearLayout sectionThree,
                               LinearLayout sectionFour, LinearLayout sectionFive,
                               FrameLayout overlayFrame, FrameLayout bannerFrame,
                               FrameLayout dialogFrame, LinearLayout listContainer,
                               NestedScrollView contentScroll, RecyclerView firstList,
                               RecyclerView secondList, RecyclerView thirdList,
                               RecyclerView fourthList, RecyclerView fifthList,
                               TextView titleText, TextView subtitleText, TextView authorText,
                               TextView dateText, TextView summaryText, TextView statusText,
                               TextView countText, TextView footerText, TextView footnoteText,
                               View dividerTop, View dividerBottom) {
        this.rootView = rootView;
        this.adViewBottom = headerBar;
        this.btnBuyPrivateNumber = primaryButton;
        this.btnFree = footerBar;
        this.btnGetNumber = secondaryButton;
        this.btnLogin = tertiaryButton;
        this.btnNotification = toolbarContainer;
        this.btnPrivate = emptyStateContainer;
        this.cvNotification = adContainer;
        this.cvSearch = summaryCard;
        this.etCountrySearch = titleInput;
        this.etServiceSearch = bodyInput;
        this.getNumberProgress = loadingIndicator;
        this.ibMenu = backButton;
        this.ibUpdateApp = shareButton;
        this.itemCountry = toolbarParts;
        this.itemOperator = adView;
        this.itemService = sidePanel;
        this.ivClaim = coverImage;
        this.ivClose = iconImage;
        this.llBtnSignUp = sectionOne;
        this.llCountry = sectionTwo;
        this.llFree = sectionThree;
        this.llPrivate = sectionFour;
        this.llPrivateLoginSignUp = sectionFive;
        this.llSelectedCountry = overlayFrame;
        this.llSelectedOperator = bannerFrame;
        this.llSelectedService = dialogFrame;
        this.llService = listContainer;
        this.nsPrivate = contentScroll;
        this.rvCountries = firstList;
        this.rvCountrySelection = secondList;
        this.rvNotification = thirdList;
        this.rvOperatorSelection = fourthList;
        this.rvServiceSelection = fifthList;
        this.tvCountryShowMore = titleText;
        this.tvEmptyOperator = subtitleText;
        this.tvEmptyService = authorText;
        this.tvMessage = dateText;
        this.tvOperatorShowMore = summaryText;
        this.tvServiceShowMore = statusText;
        this.tvTermAndCondition = countText;
        this.txtFree = footerText;
        this.txtPrivate = footnoteText;
        this.viewFree = dividerTop;
        this.viewPrivate = dividerBottom;
    }

    /**
     * Returns the same object bind received, already typed as CoordinatorLayout, for code that
     * needs the screen's top view.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Finds every view of fragment_countries under rootView, e.g. bind(view) in onViewCreated.
     * A missing view throws a NullPointerException that names its id.
     */
    public static DetailScreenBinding bind(View rootView) {
        // Java evaluates these arguments left to right, so lookups run in the order listed and the
        // first missing id is the one named in the exception. For example, if both btnLogin and
        // ivClose are absent, the message names btnLogin and ivClose is never searched. Nothing is
        // constructed unless every lookup succeeds.
        return new DetailScreenBinding((CoordinatorLayout) rootView, find(rootView, R.id.adViewBottom),
                find(rootView, R.id.btnBuyPrivateNumber), find(rootView, R.id.btnFree),
                find(rootView, R.id.btnGetNumber), find(rootView, R.id.btnLogin),
                find(rootView, R.id.btnNotification), find(rootView, R.id.btnPrivate),
                find(rootView, R.id.cvNotification), find(rootView, R.id.cvSearch),
                find(rootView, R.id.etCountrySearch), find(rootView, R.id.etServiceSearch),
                find(rootView, R.id.getNumberProgress), find(rootView, R.id.ibMenu),
                find(rootView, R.id.ibUpdateApp), CountryItemBinding.bind(find(rootView, R.id.itemCountry)),
                LayoutOperatorItemBinding.bind(find(rootView, R.id.itemOperator)), ServiceCardBinding.bind(find(rootView, R.id.itemService)),
                find(rootView, R.id.ivClaim), find(rootView, R.id.ivClose),
                find(rootView, R.id.llBtnSignUp), find(rootView, R.id.llCountry),
                find(rootView, R.id.llFree), find(rootView, R.id.llPrivate),
                find(rootView, R.id.llPrivateLoginSignUp), find(rootView, R.id.llSelectedCountry),
                find(rootView, R.id.llSelectedOperator), find(rootView, R.id.llSelectedService),
                find(rootView, R.id.llService), find(rootView, R.id.nsPrivate),
                find(rootView, R.id.rvCountries), find(rootView, R.id.rvCountrySelection),
                find(rootView, R.id.rvNotification), find(rootView, R.id.rvOperatorSelection),
                find(rootView, R.id.rvServiceSelection), find(rootView, R.id.tvCountryShowMore),
                find(rootView, R.id.tvEmptyOperator), find(rootView, R.id.tvEmptyService),
                find(rootView, R.id.tvMessage), find(rootView, R.id.tvOperatorShowMore),
                find(rootView, R.id.tvServiceShowMore), find(rootView, R.id.tvTermAndCondition),
                find(rootView, R.id.txtFree), find(rootView, R.id.txtPrivate),
                find(rootView, R.id.viewFree), find(rootView, R.id.viewPrivate));
    }

    /**
     * T is inferred from the parameter that receives the result, and the cast below is not checked
     * at runtime. A view of the wrong class therefore passes through find and fails with a
     * ClassCastException at its call in bind instead.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        // findViewById matches rootView itself as well as all of its descendants, so ids inside
        // the three nested layouts are reachable from the same root.
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the int id into its full resource name, so the message reads
            // as a qualified name ending in something like id/btnLogin instead of a bare number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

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

import com.google.android.gms.internal.ads.bi0;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds references to the detail screen's views so callers can reach them without repeated
 * lookups. Every field is final and assigned only in the constructor, so a binding never changes
 * which view it points to. The views themselves stay mutable.
 */
public final class DetailScreenBinding {
    public final CoordinatorLayout rootView;
    public final RelativeLayout headerBar;
    public final AppCompatButton primaryButton;
    public final RelativeLayout footerBar;
    public final AppCompatButton secondaryButton;
    public final AppCompatButton tertiaryButton;
    public final RelativeLayout toolbarContainer;
    public final RelativeLayout emptyStateContainer;
    public final FrameLayout adContainer;
    public final CardView summaryCard;
    public final EditText titleInput;
    public final EditText bodyInput;
    public final CircularProgressIndicator loadingIndicator;
    public final ImageButton backButton;
    public final ImageButton shareButton;
    /**
     * Holds a whole nested binding rather than copying its views into fields here.
     */
    public final CountryItemBinding toolbarParts;
    /**
     * Kept exactly as its declared type; this class makes no calls on it.
     */
    public final bi0 adView;
    public final ServiceCardBinding sidePanel;
    public final ImageView coverImage;
    public final AppCompatImageView iconImage;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final LinearLayout sectionFour;
    public final LinearLayout sectionFive;
    public final FrameLayout overlayFrame;
    public final FrameLayout bannerFrame;
    public final FrameLayout dialogFrame;
    public final LinearLayout listContainer;
    public final NestedScrollView contentScroll;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final RecyclerView fourthList;
    public final RecyclerView fifthList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView authorText;
    public final TextView dateText;
    public final TextView summaryText;
    public final TextView statusText;
    public final TextView countText;
    public final TextView footerText;
    public final TextView footnoteText;
    /**
     * Both dividers are typed only as View, so only View methods are available on them without a
     * cast.
     */
    public final View dividerTop;
    public final View dividerBottom;

    /**
     * Arguments are passed by position and many share a type. There are nine TextViews, six
     * LinearLayouts, five RecyclerViews, four FrameLayouts, four RelativeLayouts and three
     * AppCompatButtons. Swapping two of one type still compiles but binds the wrong view. Keep
     * this parameter order in step with every caller.
     */
    public DetailScreenBinding(CoordinatorLayout rootView, RelativeLayout headerBar,
                               AppCompatButton primaryButton, RelativeLayout footerBar,
                               AppCompatButton secondaryButton, AppCompatButton tertiaryButton,
                               RelativeLayout toolbarContainer, RelativeLayout emptyStateContainer,
                               FrameLayout adContainer, CardView summaryCard,
                               EditText titleInput, EditText bodyInput,
                               CircularProgressIndicator loadingIndicator, ImageButton backButton,
                               ImageButton shareButton, CountryItemBinding toolbarParts, bi0 adView,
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
        // No argument is checked. A null passed here stays in its field for the binding's whole
        // life, and the first use of that field will throw.
        this.rootView = rootView;
        this.headerBar = headerBar;
        this.primaryButton = primaryButton;
        this.footerBar = footerBar;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.toolbarContainer = toolbarContainer;
        this.emptyStateContainer = emptyStateContainer;
        this.adContainer = adContainer;
        this.summaryCard = summaryCard;
        this.titleInput = titleInput;
        this.bodyInput = bodyInput;
        this.loadingIndicator = loadingIndicator;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.toolbarParts = toolbarParts;
        this.adView = adView;
        this.sidePanel = sidePanel;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.overlayFrame = overlayFrame;
        this.bannerFrame = bannerFrame;
        this.dialogFrame = dialogFrame;
        this.listContainer = listContainer;
        this.contentScroll = contentScroll;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.summaryText = summaryText;
        this.statusText = statusText;
        this.countText = countText;
        this.footerText = footerText;
        this.footnoteText = footnoteText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}

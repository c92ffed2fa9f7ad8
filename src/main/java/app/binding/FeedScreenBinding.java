/*
 * Gives the messages screen's code direct fields for its views. bind looks up thirteen required
 * views one after another under the root and stops at the first that is absent. Otherwise it
 * passes them, with the root, to the constructor, which copies every argument into its field. The
 * other thirty-one fields, including the three nested bindings, are always null when the object
 * comes from bind, so callers must check them or leave them alone. A single int remembers the id
 * last looked up, and that id is what the failure message reports.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import receive.sms.verification.databinding.LayoutOperatorItemBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import receive.sms.verification.R;
import androidx.viewbinding.ViewBindings;

public final class FeedScreenBinding {
    /**
     * The root passed to bind, cast to RelativeLayout. There is no getRoot method, so callers read
     * this field directly.
     */
    public final RelativeLayout rootView;
    public final RelativeLayout topBar;
    public final AppCompatButton filterButton;
    public final AppCompatButton button5;
    public final RelativeLayout bottomBar;
    public final CardView headerCard;
    public final EditText searchInput;
    public final EditText errorText;
    public final CircularProgressIndicator refreshSpinner;
    public final TextView statusText;
    public final ImageButton menuButton;
    public final AppCompatButton retryButton;
    /**
     * Nested bindings that bind never fills. All three stay null unless a caller builds the object
     * through the constructor with its own values.
     */
    public final CountryItemBinding toolbarParts;
    public final LayoutOperatorItemBinding adView;
    public final ServiceCardBinding sidePanel;
    public final ImageView avatarImage;
    public final ImageView bannerImage;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final FrameLayout overlayFrame;
    public final FrameLayout contentFrame;
    public final FrameLayout footerFrame;
    public final LinearLayout actionRow;
    public final NestedScrollView mainScroll;
    public final NestedScrollView secondaryScroll;
    /**
     * Of the four lists, only postList is looked up by bind; commentList, tagList and userList
     * stay null.
     */
    public final RecyclerView postList;
    public final RecyclerView commentList;
    public final RecyclerView tagList;
    public final RecyclerView userList;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView authorText;
    public final TextView dateText;
    public final TextView bodyText;
    public final TextView likesText;
    public final TextView repliesText;
    public final TextView footnoteText;
    public final TextView emptyText;
    public final TextView captionText;
    public final TextView counterText;
    public final View dividerTop;
    public final View dividerBottom;

    /**
     * Assigns every argument to its same-named field with no checks, which is what lets bind pass
     * null for the thirty-one fields it does not look up. Arguments are matched by position, so
     * the order of bind's call must follow this list exactly.
     */
    public FeedScreenBinding(RelativeLayout rootView, RelativeLayout topBar,
                             AppCompatButton filterButton, AppCompatButton button5,
                             RelativeLayout bottomBar, CardView headerCard,
                             EditText searchInput, EditText errorText,
                             CircularProgressIndicator refreshSpinner, TextView statusText,
                             ImageButton menuButton, AppCompatButton retryButton,
                             CountryItemBinding toolbarParts, LayoutOperatorItemBinding adView,
                             ServiceCardBinding sidePanel, ImageView avatarImage,
                             ImageView bannerImage, LinearLayout row1, LinearLayout row2,
                             LinearLayout row3, LinearLayout row4, FrameLayout overlayFrame,
                             FrameLayout contentFrame, FrameLayout footerFrame,
                             LinearLayout actionRow, NestedScrollView mainScroll,
                             NestedScrollView secondaryScroll, RecyclerView postList,
                             RecyclerView commentList, RecyclerView tagList, RecyclerView userList,
                             SwipeRefreshLayout refreshLayout, TextView titleText,
                             TextView subtitleText, TextView authorText, TextView dateText,
                             TextView bodyText, TextView likesText, TextView repliesText,
                             TextView footnoteText, TextView emptyText, TextView captionText,
                             TextView counterText, View dividerTop, View dividerBottom) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.filterButton = filterButton;
        this.button5 = button5;
        this.bottomBar = bottomBar;
        this.headerCard = headerCard;
        this.searchInput = searchInput;
        this.errorText = errorText;
        this.refreshSpinner = refreshSpinner;
        this.statusText = statusText;
        this.menuButton = menuButton;
        this.retryButton = retryButton;
        this.toolbarParts = toolbarParts;
        this.adView = adView;
        this.sidePanel = sidePanel;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.overlayFrame = overlayFrame;
        this.contentFrame = contentFrame;
        this.footerFrame = footerFrame;
        this.actionRow = actionRow;
        this.mainScroll = mainScroll;
        this.secondaryScroll = secondaryScroll;
        this.postList = postList;
        this.commentList = commentList;
        this.tagList = tagList;
        this.userList = userList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.bodyText = bodyText;
        this.likesText = likesText;
        this.repliesText = repliesText;
        this.footnoteText = footnoteText;
        this.emptyText = emptyText;
        this.captionText = captionText;
        this.counterText = counterText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Binds R.layout.fragment_messages, which holds only the messages screen's views: the top bar
     * with menu, flag, number and gift, the gift text, copy / refresh / login, the swipe-refreshed
     * list and the terms. The home screen's pickers this class also names have no place there and
     * stay null. Throws a NullPointerException naming the first id not found.
     */
    public static FeedScreenBinding bind(View rootView) {
        // Holds the id of the current lookup. It is set before each search so that, when a check
        // breaks out, it still names the view that was missing.
        int id;
        // A failed check breaks out of this labeled block, skipping the return, and control falls
        // to the throw after it. The return is reached only when all thirteen lookups found a
        // view.
        missingId:
        {
            // ViewBindings.findChildViewById searches the root's children and their descendants
            // but never matches the root itself, and it returns null when nothing matches. A root
            // that is not a ViewGroup makes this first check fail.
            id = R.id.topBar;
            // The result is typed by the variable it is assigned to. A view of another class with
            // this id throws ClassCastException on this line instead of reaching the null check.
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            // Each check exits at the first absent view, so later ones are never searched. For
            // example, if topBar exists but both menuButton and postList are missing, id holds
            // R.id.menuButton when the break happens, and the message names menuButton.
            if (topBar == null) break missingId;
            id = R.id.filterButton;
            AppCompatButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) break missingId;
            id = R.id.button5;
            AppCompatButton button5 = ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) break missingId;
            id = R.id.menuButton;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) break missingId;
            id = R.id.retryButton;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) break missingId;
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) break missingId;
            id = R.id.bannerImage;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) break missingId;
            id = R.id.actionRow;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) break missingId;
            id = R.id.postList;
            RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
            if (postList == null) break missingId;
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) break missingId;
            id = R.id.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) break missingId;
            id = R.id.footnoteText;
            TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) break missingId;
            // The root is cast only after all lookups succeed, so a missing child is reported
            // before a root of the wrong class could raise ClassCastException here. The nulls fill
            // the positions of the fields this method does not look up.
            return new FeedScreenBinding((RelativeLayout) rootView, topBar, filterButton, button5,
                    null, null, null, null, null, null, menuButton, retryButton, null, null, null,
                    avatarImage, bannerImage, null, null, null, null, null, null, null, actionRow,
                    null, null, postList, null, null, null, refreshLayout, null, null, null,
                    dateText, bodyText, null, null, footnoteText, null, null, null, null, null);
        }
        // Reached only through a break. getResourceName turns the int held in id into its resource
        // name, so the message names the view instead of a number.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

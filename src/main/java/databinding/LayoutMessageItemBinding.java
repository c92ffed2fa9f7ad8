/*
 * Immutable holder for one SMS row's views: the message text, the sender and the time, plus the
 * row root that getRoot returns.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

/**
 * Holds one SMS row of R.layout.layout_message_item; MessagesAdapter looks the views up.
 */
public final class LayoutMessageItemBinding {
    private final ConstraintLayout rootView;
    public final TextView tvMessage;
    public final TextView tvOriginator;
    public final TextView tvTime;

    /**
     * Takes the views unchecked, so the caller must find all four before building it.
     */
    public LayoutMessageItemBinding(ConstraintLayout rootView, TextView tvMessage,
                                    TextView tvOriginator, TextView tvTime) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvOriginator = tvOriginator;
        this.tvTime = tvTime;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

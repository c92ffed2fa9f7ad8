/*
 * Plain holder for one notification row's views; the fields are final, so a row's views are fixed
 * once the holder is built.
 */
package binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

/**
 * Views of layout_notification_item, a speaker icon and the message; NotificationAdapter finds
 * them and builds this.
 */
public final class NotificationItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivSpeaker;

  @NonNull
  public final TextView tvNotificationMsg;

  public NotificationItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivSpeaker, @NonNull TextView tvNotificationMsg) {
    this.root = root;
    this.ivSpeaker = ivSpeaker;
    this.tvNotificationMsg = tvNotificationMsg;
  }
}

package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds just the label text; the constructor also takes the root image view.
 */
public final class LabelBinding {
  @NonNull
  public final TextView label;

  public LabelBinding(@NonNull ImageView rootView, @NonNull TextView label) {
    this.label = label;
  }
}

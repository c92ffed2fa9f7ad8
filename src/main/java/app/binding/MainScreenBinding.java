package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the main screen views. The three amount cards are nested bindings, so each card's tvAmount
 * and viewSelected are reached through them.
 */
public final class MainScreenBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final EditText input;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final AmountCardBinding headerCard;

  @NonNull
  public final AmountCardBinding footerCard;

  @NonNull
  public final AmountCardBinding emptyCard;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CircularProgressIndicator progressSecondary;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  /**
   * There is no bind method here, so callers must supply all thirteen parts, none of them null.
   */
  public MainScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton button,
      @NonNull CircularProgressIndicator progress, @NonNull EditText input,
      @NonNull FrameLayout flContainer, @NonNull ImageButton btnMore,
      @NonNull AmountCardBinding headerCard, @NonNull AmountCardBinding footerCard,
      @NonNull AmountCardBinding emptyCard, @NonNull LinearLayout llContent,
      @NonNull CircularProgressIndicator progressSecondary, @NonNull RecyclerView recycler,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.progress = progress;
    this.input = input;
    this.flContainer = flContainer;
    this.btnMore = btnMore;
    this.headerCard = headerCard;
    this.footerCard = footerCard;
    this.emptyCard = emptyCard;
    this.llContent = llContent;
    this.progressSecondary = progressSecondary;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }
}

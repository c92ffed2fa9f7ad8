/*
 * A fixed set of references to one number row's views: the card, the selection frame, the flag and
 * online icons, the button and online rows, and six text lines. Every field is final and set only
 * in the constructor, so the adapter builds one binding per row view and reads the fields
 * afterwards.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Views of layout_number_item_new, one free number row; NumbersAdapter finds them and builds this.
 * The card is both the root and the named cardView.
 */
public final class LayoutNumberItemNewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flSelection;

  @NonNull
  public final ImageView ivCountryImg;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final TextView tvActiveSince;

  @NonNull
  public final TextView tvBottomWord;

  @NonNull
  public final TextView tvMSGcount;

  @NonNull
  public final TextView tvNewTag;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvTopWord;

  /**
   * Most parameters share a type with another (two CardView, two ImageView, two LinearLayout, six
   * TextView), and the compiler cannot tell them apart. Callers must keep this order, which after
   * root and cardView is alphabetical by name.
   */
  public LayoutNumberItemNewBinding(@NonNull CardView root, @NonNull CardView cardView,
      @NonNull FrameLayout flSelection, @NonNull ImageView ivCountryImg,
      @NonNull ImageView ivOnline, @NonNull LinearLayout llBtn, @NonNull LinearLayout llOnline,
      @NonNull TextView tvActiveSince, @NonNull TextView tvBottomWord,
      @NonNull TextView tvMSGcount, @NonNull TextView tvNewTag, @NonNull TextView tvNumber,
      @NonNull TextView tvOnline, @NonNull TextView tvTopWord) {
    this.root = root;
    this.cardView = cardView;
    this.flSelection = flSelection;
    this.ivCountryImg = ivCountryImg;
    this.ivOnline = ivOnline;
    this.llBtn = llBtn;
    this.llOnline = llOnline;
    this.tvActiveSince = tvActiveSince;
    this.tvBottomWord = tvBottomWord;
    this.tvMSGcount = tvMSGcount;
    this.tvNewTag = tvNewTag;
    this.tvNumber = tvNumber;
    this.tvOnline = tvOnline;
    this.tvTopWord = tvTopWord;
  }
}

/*
 * Groups the wallet sheet's cancel button, countdown text and three InfoRowBinding rows. It has no
 * bind method and no root field, so the sheet passes in views it has found itself.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/** Holds the views of fragment_wallet_info that WalletInfoBottomSheet fills; it looks them up itself. */
public final class FragmentWalletInfoBinding {
  @NonNull public final AppCompatButton btnCancel;
  @NonNull public final InfoRowBinding itemCheckCoin;
  @NonNull public final InfoRowBinding itemCoinValue;
  @NonNull public final InfoRowBinding itemWalletAddress;
  @NonNull public final TextView timerText;

  /**
   * The three InfoRowBinding parameters share one type, so only reading the call shows they are in
   * the right order: check coin, coin value, then wallet address.
   */
  public FragmentWalletInfoBinding(@NonNull AppCompatButton btnCancel,
      @NonNull InfoRowBinding itemCheckCoin, @NonNull InfoRowBinding itemCoinValue,
      @NonNull InfoRowBinding itemWalletAddress, @NonNull TextView timerText) {
    this.btnCancel = btnCancel;
    this.itemCheckCoin = itemCheckCoin;
    this.itemCoinValue = itemCoinValue;
    this.itemWalletAddress = itemWalletAddress;
    this.timerText = timerText;
  }
}

/*
 * Every function forwards to SessionState.Helpers with its arguments untouched. Pairs such as
 * currentDate and today, copyToClipboard and copyText, or findCurrency and limitsFor reach the
 * same helper. Changing the behaviour therefore means changing the helper, not this object.
 */
package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import topup.CoinConfig

/**
 * [SessionState.Helpers] under the names the screens call them by (also reachable as
 * `SessionState.SessionOps`), e.g. `SessionOps.openUpdate(activity)` opens the store page.
 */
object SessionOps {
    fun currentDate(): String? = SessionState.Helpers.currentDate()

    fun today(): String? = SessionState.Helpers.currentDate()

    fun copyToClipboard(context: Context?, text: String) = SessionState.Helpers.copyToClipboard(context, text)

    fun copyText(context: Context?, text: String) = SessionState.Helpers.copyToClipboard(context, text)

    fun showToast(context: Context?, message: String) = SessionState.Helpers.showToast(context, message)

    fun showMessage(context: Context?, message: String) = SessionState.Helpers.showToast(context, message)

    /**
     * Returns the helper's nullable result as it is, so callers must handle null.
     */
    fun iconResFor(name: String): Int? = SessionState.Helpers.getServiceIcon(name)

    fun findCurrency(name: String): CoinConfig? = SessionState.Helpers.getCoinInfo(name)

    fun limitsFor(name: String): CoinConfig? = SessionState.Helpers.getCoinInfo(name)

    fun launch(activity: FragmentActivity) = SessionState.Helpers.openAppStore(activity)

    fun openUpdate(activity: FragmentActivity) = SessionState.Helpers.openAppStore(activity)
}

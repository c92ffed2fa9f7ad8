/*
 * Holds the signed-in user and a cached id in memory for the process, and groups small lookup and
 * UI helpers under Helpers. The lookup helpers turn a key into display data: a coin key becomes
 * its CoinConfig and a service name becomes a drawable id, and an unknown key gives null. The UI
 * helpers take the context or view they act on and keep no state of their own. The invoke operator
 * and showMessage forward to them.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import topup.CoinConfig
import java.util.Calendar
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.data.model.User

object SessionState {
    /**
     * Starts null in each process, so every reader must handle the case where it is not yet set.
     */
    var currentUser: User? = null
    var cachedId: Int? = null

    /** [app.core.SessionOps], as `SessionState.SessionOps.today()`. */
    val SessionOps = app.core.SessionOps

    /** Opens the app's store page: `SessionState.invoke(activity)`. */
    operator fun invoke(activity: FragmentActivity) = Helpers.openAppStore(activity)

    /** Shows [message] in a snackbar on [view]. */
    fun showMessage(view: View, message: String) = Helpers.showSnackbar(view as? ViewGroup, message)

    object Helpers {

        // The key must match exactly, including case, so "usdtbsc" returns null. Fees are strings
        // in fee10, fee30 and fee60. The same symbol can sit under several keys: the three USDT
        // keys differ by network, logo and fees, and USDTERC20 charges 50/100/200 against
        // 10/50/100 on BEP20 and TRC20.
        fun getCoinInfo(name: String) : CoinConfig?{
            return when (name) {
                "BTC" -> {
                    // BTC is the only entry with an empty network and a labelColor of 0 instead of
                    // a color resource.
                    CoinConfig(
                        logo = R.drawable.ic_btc,
                        symbol = "BTC",
                        network = "",
                        fullName = "Bitcoin",
                        labelColor = 0,
                        fee10 = "25",
                        fee30 = "50",
                        fee60 = "100")
                }
                "ETHBSC" -> {
                    CoinConfig(
                        logo = R.drawable.ic_eth,
                        symbol = "ETH",
                        network = "BEP20",
                        fullName = "Ethereum (BSC)",
                        labelColor = R.color.yellow,
                        fee10 = "10",
                        fee30 = "50",
                        fee60 = "100")
                }
                "USDTERC20" -> {
                    CoinConfig(
                        logo = R.drawable.ic_usdt,
                        symbol = "USDT",
                        network = "ERC20",
                        fullName = "Tether USD (ETH)",
                        labelColor = R.color.label_usdt,
                        fee10 = "50",
                        fee30 = "100",
                        fee60 = "200")
                }
                "USDTBSC" -> {
                    CoinConfig(
                        logo = R.drawable.ic_usdt,
                        symbol = "USDT",
                        network = "BEP20",
                        fullName = "Tether USD (BSC)",
                        labelColor = R.color.yellow,
                        fee10 = "10",
                        fee30 = "50",
                        fee60 = "100")
                }
                "USDTTRC20" -> {
                    CoinConfig(
                        logo = R.drawable.ic_usdt_trc,
                        symbol = "USDT",
                        network = "TRC20",
                        fullName = "Tether USD (TRX)",
                        labelColor = R.color.label_trc,
                        fee10 = "10",
                        fee30 = "50",
                        fee60 = "100")
                }
                else -> null
            }
        }

        // The match is exact and case-sensitive on lowercase names, so "WhatsApp" returns null and
        // callers need a fallback icon.
        fun getServiceIcon(name: String) : Int? {
            return when(name){
                "amazon" ->     R.drawable.amazon_logo
                "apple" ->      R.drawable.apple_logo_icon
                "facebook" ->   R.drawable.ic_facebook
                "google" ->     R.drawable.ic_google
                "imo" ->        R.drawable.imo_icon
                "instagram" ->  R.drawable.instagram_icon
                "microsoft" ->  R.drawable.microsoft_icon
                "netflix" ->    R.drawable.netflix_icon
                "paypal" ->     R.drawable.paypal_icon
                "signal" ->     R.drawable.signal_icon
                "telegram" ->   R.drawable.telegram_icon
                "tiktok" ->     R.drawable.tiktok_icon
                "tinder" ->     R.drawable.tinder_icon
                "twitter" ->    R.drawable.twitter_icon
                "uber" ->       R.drawable.uber_icon
                "wechat" ->     R.drawable.we_chat_icon
                "weibo" ->      R.drawable.weibo_icon
                "whatsapp" ->   R.drawable.whatsapp_icon

                else -> {
                    null
                }
            }
        }

        fun showSnackbar(view: ViewGroup?, message: String) {
            // Snackbar.make needs a non-null view. A null here throws NullPointerException, and
            // that includes showMessage given a View that is not a ViewGroup.
            var snackbar = Snackbar.make(view!!, message, Snackbar.LENGTH_LONG)
            val snackbarLayout = snackbar.view as ViewGroup
            // The action button is reached through the first child of the Material layout so that
            // its text color can be set below.
            val snackbarContentLayout = snackbarLayout.getChildAt(0) as SnackbarContentLayout
            val actionButton: Button = snackbarContentLayout.actionView


            if (!TextUtils.isEmpty("Okay")) {
                // The action only dismisses the snackbar.
                snackbar.setAction("Okay") { }
            } else {
                actionButton.visibility = View.GONE
                actionButton.setOnClickListener(null)
            }

            // The accent color is read through the application's resources rather than the view's
            // context, so the view's theme does not change it.
            val color = MyApplication.appResources.getColor(R.color.accent)

            snackbarContentLayout.actionView.setTextColor(color)

            snackbar.show()
        }

        fun openAppStore(context: FragmentActivity) {
            val appPackageName = context.packageName // Get package name of your own app
            // The market: scheme opens the store app. If no app handles it, startActivity throws
            // ActivityNotFoundException and the web page URL is tried instead.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                // This second start is outside the try, so an ActivityNotFoundException here
                // reaches the caller.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }

        fun showToast(context : Context?, message: String){
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        fun copyToClipboard(context: Context?, text: String) {
            try {
                // With a null context, the safe call gives null and the cast to a non-null
                // ClipboardManager throws. The catch below logs it, and nothing is copied.
                val clipboard: ClipboardManager =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The label is a fixed description; only text becomes the copied content.
                val clip = ClipData.newPlainText("label", text)
                clipboard.setPrimaryClip(clip)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun currentDate() : String? {
            // The calendar uses the device's default time zone.
            val calendar = Calendar.getInstance()

            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1 // Month is 0-based, so add 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            // Month and day are padded to two digits, so month 3 and day 5 give the form
            // year-03-05.
            return "$year-${month.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"
        }
    }
}

package app.binding

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The signed-in panel of the drawer (layout nav_logged): the views MainActivity wires. */
class ContentPanelBinding(
    val btnBuyNumber: ImageView,
    val ibTopUpBalance: ImageButton,
    val ivEmail: ImageView,
    val ivFacebook: ImageView,
    val ivTelegram: ImageView,
    val llAllCountries: LinearLayout,
    val llBuyPrivateNumber: LinearLayout,
    val llHome: LinearLayout,
    val llLoginOrSignup: LinearLayout,
    val llLogout: LinearLayout,
    val llMyFavorites: LinearLayout,
    val llPremiumNumbers: LinearLayout,
    val llPurchaseHistory: LinearLayout,
    val llRateThisApp: LinearLayout,
    val llRedeemCode: LinearLayout,
    val llTermsAndPrivacy: LinearLayout,
    val tvBalance: TextView,
    val tvBalanceValue: TextView,
    val tvRewardedCoins: TextView
)

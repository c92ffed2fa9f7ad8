package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The guest panel of the drawer (layout nav_guest): the views MainActivity wires. */
class MenuPanelBinding(
    val ivEmail: ImageView,
    val ivFacebook: ImageView,
    val ivTelegram: ImageView,
    val llHome: LinearLayout,
    val llLoginOrSignup: LinearLayout,
    val llRateThisApp: LinearLayout,
    val llTermsAndPrivacy: LinearLayout,
    val tvRewardedCoins: TextView
)

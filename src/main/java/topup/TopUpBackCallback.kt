package topup

import android.view.View
import androidx.activity.OnBackPressedCallback
import receive.sms.verification.ui.fragment.top_up_balance.TopUpBalanceFragment
import util.router

/**
 * Handles back press by leaving the amount layout for the payment layout,
 * or navigating back to the previous screen when the amount layout is hidden.
 */
class TopUpBackCallback(
    val fragment: TopUpBalanceFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // The callback is enabled from creation. While the amount layout shows, back closes it
        // instead of leaving the screen.
        if (fragment.binding.clTopUp.visibility == View.VISIBLE) {
            // Return to payment method selection
            fragment.binding.clTopUp.visibility = View.GONE
            fragment.binding.paymentLayout.visibility = View.VISIBLE
            // The press is consumed without navigating.
            return
        }
        // Navigate to previous screen
        fragment.router().navigateBack()
    }
}

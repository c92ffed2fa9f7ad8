/*
 * Reacts to a currency chosen in the adapter. It looks up that currency's limits through
 * SessionOps, stores the currency and three amounts on the fragment, shows the content and title,
 * and writes the amount labels. It then clears any chosen amount and card so the pay button
 * matches the new currency.
 */
package topup

import android.view.View
import receive.sms.verification.ui.fragment.top_up_balance.SelectCurrencyFragment
import receive.sms.verification.ui.fragment.top_up_balance.adapter.CurrencyAdapter
import app.core.SessionOps

/**
 * Handles currency selection from the currency list.
 * Updates UI with the selected currency's amount limits.
 */
class CurrencySelectionHandler(
    val fragment: SelectCurrencyFragment
) : CurrencyAdapter.CurrencyInteraction {
    override fun onCurrencySelected(currency: String) {
        val limits = SessionOps.limitsFor(currency)

        fragment.apply {
            currencyCode = currency
            updatePayButton()
            // A currency with no limits throws here at the !!. The values fee10, fee30 and fee60
            // become minAmount, amount50 and amount100 through toInt.
            minAmount = limits!!.fee10.toInt()
            amount50 = limits.fee30.toInt()
            amount100 = limits.fee60.toInt()
            binding.llContent.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE

            // Update UI with currency-specific values
            binding.etOtherAmount.hint = "Other Amount (Minimum $${limits.fee10})"
            // The $$ in the template prints a literal dollar sign before the value, so a fee10 of
            // 5 shows "$5".
            binding.item10.tvAmount.text = "$${limits.fee10}"
            binding.item50.tvAmount.text = "$${limits.fee30}"
            binding.item100.tvAmount.text = "$${limits.fee60}"

            // Reset selection state
            amount = ""
            resetCardSelection()
            updatePayButton()
        }
    }
}

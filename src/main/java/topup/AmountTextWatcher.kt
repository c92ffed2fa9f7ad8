/*
 * Runs after every edit of the amount field, including edits made in code, and passes the new text
 * to whichever of the two top-up fragments it was created with; any other fragment is ignored.
 * Each branch first updates the card selection, then stores the text, then refreshes the button,
 * so the button sees the new amount.
 */
package topup

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import receive.sms.verification.ui.fragment.top_up_balance.SelectCurrencyFragment
import receive.sms.verification.ui.fragment.top_up_balance.TopUpBalanceFragment

/**
 * Watches the "other amount" field of the top-up screens: a typed amount replaces the chosen
 * amount card, e.g. typing "25" clears the $10 card and makes the amount "25".
 */
class AmountTextWatcher(
    val fragment: Fragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes an empty amount.
        val text = s?.toString() ?: ""
        when (val f = fragment) {
            is SelectCurrencyFragment -> {
                f.resetCardSelection()
                f.amount = text
                f.updatePayButton()
            }
            is TopUpBalanceFragment -> {
                f.selectAmount()
                f.amount = text
                f.updateButtonState()
            }
        }
    }
}

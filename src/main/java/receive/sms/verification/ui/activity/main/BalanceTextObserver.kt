package receive.sms.verification.ui.activity.main

import kotlin.jvm.internal.Lambda

import receive.sms.verification.R

/**
 * Fills the content panel's balance text from observed values; any non-null value that is not a
 * Double fails the cast with ClassCastException before the text is touched.
 */
internal class BalanceTextObserver(val activity: MainActivity) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(balance: Any?): Any {
        // A null balance leaves the current text untouched; otherwise it fills the rub_balance
        // format.
        val amount = balance as Double?
        if (amount != null) {
            activity.binding.contentPanel.tvBalance.text = activity.getString(R.string.rub_balance, amount)
        }
        return Unit
    }
}

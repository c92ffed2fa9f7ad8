/*
 * Opens the numbers screen without touching isInterstitialLoading, unlike BuyNumberClickListener;
 * it returns Unit as Any to satisfy Function1<Any, Any>.
 */
package receive.sms.verification.ui.activity.main

import kotlin.jvm.internal.Lambda

/**
 * Ignores its argument and only delegates to navigateToNumbers.
 */
internal class AllCountriesClickListener(val activity: MainActivity) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(unit: Any): Any {
        activity.navigateToNumbers()
        return Unit
    }
}

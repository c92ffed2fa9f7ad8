package receive.sms.verification.ui.activity.main

import kotlin.jvm.internal.Lambda

import receive.sms.verification.R

/**
 * Resets navigation to the welcome screen: popBackStack with inclusive true removes
 * welcomeFragment and everything above it, navigate then adds a fresh one, and the drawer closes.
 */
internal class HomeClickListener(val activity: MainActivity) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(unit: Any): Any {
        // Both calls take the welcome fragment id; the second also passes null.
        activity.navController.popBackStack(R.id.welcomeFragment, true); activity.navController.navigate(R.id.welcomeFragment, null)
        activity.closeDrawer()
        return Unit
    }
}

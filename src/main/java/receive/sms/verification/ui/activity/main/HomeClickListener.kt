package receive.sms.verification.ui.activity.main

import kotlin.jvm.internal.Lambda

import receive.sms.verification.R

/**
 * Same steps as GuestHomeClickListener: welcome fragment id, then the drawer closes.
 */
internal class HomeClickListener(val activity: MainActivity) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(unit: Any): Any {
        activity.navController.popBackStack(R.id.welcomeFragment, true); activity.navController.navigate(R.id.welcomeFragment, null)
        activity.closeDrawer()
        return Unit
    }
}

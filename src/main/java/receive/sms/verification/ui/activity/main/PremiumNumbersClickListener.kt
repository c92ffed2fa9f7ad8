/*
 * Drawer handler that reopens the filtered numbers screen with the "premium" filter in its
 * arguments and then closes the drawer.
 */
package receive.sms.verification.ui.activity.main

import android.os.Bundle
import receive.sms.verification.R

internal class PremiumNumbersClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    val bundle: Bundle = Bundle()
    // Only the "filter" value differs from the "recent" listener; both target
    // filteredNumbersFragment.
    bundle.putString("filter", "premium")
    // The inclusive pop removes any existing copy first, so the navigate below leaves exactly one
    // entry for this destination.
    activity.navController.popBackStack(R.id.filteredNumbersFragment, true)
    activity.navController.navigate(R.id.filteredNumbersFragment, bundle)
    activity.closeDrawer()
  }
}

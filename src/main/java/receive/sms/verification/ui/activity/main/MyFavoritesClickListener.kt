/*
 * Drawer handler that reopens the filtered numbers screen with the "recent" filter in its
 * arguments and then closes the drawer.
 */
package receive.sms.verification.ui.activity.main

import android.os.Bundle
import receive.sms.verification.R

internal class MyFavoritesClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    val bundle: Bundle = Bundle()
    // Only the "filter" value differs from the "premium" listener; both target
    // filteredNumbersFragment.
    bundle.putString("filter", "recent")
    // The destination is popped inclusively first, so repeated taps replace the screen instead of
    // stacking copies on the back stack.
    activity.navController.popBackStack(R.id.filteredNumbersFragment, true)
    activity.navController.navigate(R.id.filteredNumbersFragment, bundle)
    activity.closeDrawer()
  }
}

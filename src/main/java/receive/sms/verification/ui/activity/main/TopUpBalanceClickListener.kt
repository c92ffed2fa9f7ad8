/*
 * Drawer handler for topping up the balance. It replaces any currency selection screen on the back
 * stack with a fresh one, so only one copy remains.
 */
package receive.sms.verification.ui.activity.main

import receive.sms.verification.R

internal class TopUpBalanceClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    // Goes to currency selection with no arguments, then closes the drawer.
    activity.navController.popBackStack(R.id.selectCurrencyFragment, true)
    activity.navController.navigate(R.id.selectCurrencyFragment, null)
    activity.closeDrawer()
  }
}

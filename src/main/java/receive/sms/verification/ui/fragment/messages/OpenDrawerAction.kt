/*
 * Menu-button action of the messages screen that asks the host MainActivity to open its drawer. It
 * is bound behind a two-second throttle.
 */
package receive.sms.verification.ui.fragment.messages

import receive.sms.verification.ui.activity.main.MainActivity

internal class OpenDrawerAction(private val fragment: MessagesFragment) : (Unit) -> Unit {
    /**
     * The hard cast throws ClassCastException when the host is not MainActivity.
     */
    override fun invoke(p1: Unit) {
        (fragment.requireActivity() as MainActivity).openDrawer()
    }
}

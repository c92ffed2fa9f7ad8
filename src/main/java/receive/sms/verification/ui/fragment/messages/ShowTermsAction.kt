/*
 * Footnote action of the messages screen that opens the terms dialog. requireActivity still throws
 * when the fragment is detached.
 */
package receive.sms.verification.ui.fragment.messages

import receive.sms.verification.ui.activity.main.MainActivity

/**
 * With the as? cast, nothing happens when the host activity is not MainActivity.
 */
internal class ShowTermsAction(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        (fragment.requireActivity() as? MainActivity)?.showTermsDialog()
    }
}

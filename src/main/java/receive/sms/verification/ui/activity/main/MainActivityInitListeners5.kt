package receive.sms.verification.ui.activity.main

import listeners.DismissListener

import kotlin.jvm.internal.Lambda

internal class MainActivityInitListeners5(val activity: MainActivity) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(unit: Any): Any {
        nb.b_2(activity.self).apply {
            a.f = "Are you sure you want to logout?"
            a.k = true
            g(LogoutClickListener(activity))
            f(DismissListener())
        }.a().show()
        // The drawer is closed right after the confirmation dialog is shown, before the user
        // answers.
        activity.closeDrawer()
        return Unit
    }
}

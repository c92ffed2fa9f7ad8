package app.scheduling

import android.os.Handler
import android.view.View
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.facebook.login.DeviceAuthDialog
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalSnappingRecyclerView
import j5.z_2
import receive.sms.verification.ui.fragment.messages.MessagesFragment
import z4.h_2

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        // target must match the type its kind expects or the cast throws ClassCastException, and
        // any kind other than 0–2 takes the overlay branch.
        when (kind) {
            0 -> {
                val commandHandler = target as DelayMetCommandHandler
                // Setting g to 1 before starting means a later run with g still 1 only logs.
                if (commandHandler.g == 0) {
                    commandHandler.g = 1
                    h_2.d().a(DelayMetCommandHandler.m, "onAllConstraintsMet for " + commandHandler.c)
                    if (commandHandler.d.d.j(commandHandler.l, null)) {
                        val workTimer = commandHandler.d.c
                        val workId = commandHandler.c
                        // Both map entries and the post happen under workTimer.d, so other holders
                        // of that lock see them together.
                        synchronized(workTimer.d) {
                            h_2.d().a(z_2.e, "Starting timer for " + workId)
                            workTimer.a(workId)
                            // The runnable is stored under workId and posted with a 600000 ms
                            // delay, which is 10 minutes.
                            val timerRunnable = z_2.b_2(workTimer, workId)
                            workTimer.b.put(workId, timerRunnable)
                            workTimer.c.put(workId, commandHandler)
                            (workTimer.a.a as Handler).postDelayed(timerRunnable, 600000L)
                        }
                    } else {
                        commandHandler.c()
                    }
                } else {
                    h_2.d().a(DelayMetCommandHandler.m, "Already started work for " + commandHandler.c)
                }
            }
            1 -> (target as DeviceAuthDialog).q()
            2 -> PayPalSnappingRecyclerView.m(target as PayPalSnappingRecyclerView)
            else -> {
                val fragment = target as MessagesFragment
                // Acts only when the overlay is VISIBLE, so INVISIBLE is left as it is.
                if (fragment.binding.overlayView.visibility == View.VISIBLE) {
                    fragment.binding.overlayView.visibility = View.GONE
                }
            }
        }
    }
}

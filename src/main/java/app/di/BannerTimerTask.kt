/*
 * A java.util.Timer runs this on the timer's own background thread. The task only posts a
 * LoadBannerTask with fixedSize false to the activity's UI thread, where view work is allowed.
 */
package app.di

import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import java.util.TimerTask
import receive.sms.verification.MyApplication

/** When the banner's reuse window ends, loads a fresh banner into [banner] on the UI thread. */
class BannerTimerTask(
    val activity: FragmentActivity, val banner: RelativeLayout,
    val application: MyApplication,
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(LoadBannerTask(activity, banner, application, false))
    }
}

package app.di

import android.app.Activity
import android.widget.RelativeLayout
import receive.sms.verification.MyApplication

/* Runnable that passes the activity, layout and flag on to the application's banner loader */
class ActivityLayoutTask(
    val activity: Activity, val relativeLayout: RelativeLayout,
    val application: MyApplication,
    val flag: Boolean,
) : Runnable {
    /**
     * The activity, layout and flag are fixed when the task is built; each run repeats the same
     * load.
     */
    override fun run() {
        application.loadBannerAd(activity, relativeLayout, flag)
    }
}

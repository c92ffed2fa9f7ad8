/*
 * Lets banner loading be posted to a thread or scheduled. Every run makes the same loadBannerAd
 * call with the values stored at construction, so reposting one instance reloads into the same
 * container.
 */
package app.di

import android.app.Activity
import android.widget.RelativeLayout
import receive.sms.verification.MyApplication

/* Runnable that passes the activity, banner container and fixed-size flag on to the application's banner loader */
class LoadBannerTask(
    val activity: Activity, val banner: RelativeLayout,
    val application: MyApplication,
    val fixedSize: Boolean,
) : Runnable {
    /**
     * The activity, container and flag are fixed when the task is built; each run repeats the same
     * load.
     */
    override fun run() {
        application.loadBannerAd(activity, banner, fixedSize)
    }
}

/*
 * Follows the same pattern as LoadBannerTask but calls loadMarchBannerAd and carries no fixed-size
 * flag, so posting one instance again repeats the identical load.
 */
package app.di

import android.app.Activity
import android.widget.RelativeLayout
import receive.sms.verification.MyApplication

class LoadMarchBannerTask(
    val activity: Activity, val banner: RelativeLayout,
    val application: MyApplication,
) : Runnable {
    /**
     * Holds the activity and banner container until run, then forwards both unchanged.
     */
    override fun run() {
        application.loadMarchBannerAd(activity, banner)
    }
}

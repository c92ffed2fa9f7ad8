package app.di

import android.app.Activity
import android.widget.RelativeLayout
import receive.sms.verification.MyApplication

class TemplateTask(
    val activity: Activity, val template: RelativeLayout,
    val application: MyApplication,
) : Runnable {
    /**
     * Holds the activity and template until run, then forwards both unchanged.
     */
    override fun run() {
        application.loadMarchBannerAd(activity, template)
    }
}

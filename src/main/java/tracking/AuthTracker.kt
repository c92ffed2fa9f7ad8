/*
 * Adapts the auth SDK's tracking callback to the app's EventTracker. Click, error and impression
 * events are stamped in place with the tenant name, fixed SDK version and app name strings, and
 * device and app identifiers before being forwarded. Any other event type is forwarded unchanged.
 * The fields are always set before the event is forwarded.
 */
package tracking

import analytics.EventTracker
import com.paypal.android.platform.authsdk.authcommon.analytics.ITracker
import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.utils.toJsonDataId

class AuthTracker(
    private val tracker: EventTracker,
    private val config: ClientConfig
) : ITracker {
    override fun onTrackEvent(event: TrackingEvent) {
        // The three branches assign the same fields. Inside apply the event is smart-cast to each
        // subtype, so each assignment targets that subtype's own property.
        when {
            event is TrackingEvent.Click -> {
                event.apply {
                    tenant = config.tenant.name
                    authSdkVersion = "auth-sdk-thirdParty-1.4.0"
                    appName =  "com.paypal.thirdpartysdk"
                    // The identifiers come from config.riskData under the keys android_id and
                    // app_guid.
                    deviceId = toJsonDataId(config.riskData, "android_id")
                    appGuid = toJsonDataId(config.riskData, "app_guid")
                }
            }
            event is TrackingEvent.Error -> {
                event.apply {
                    tenant = config.tenant.name
                    authSdkVersion = "auth-sdk-thirdParty-1.4.0"
                    appName =  "com.paypal.thirdpartysdk"
                    deviceId = toJsonDataId(config.riskData, "android_id")
                    appGuid = toJsonDataId(config.riskData, "app_guid")
                }
            }
            event is TrackingEvent.Impression -> {
                event.apply {
                    tenant = config.tenant.name
                    authSdkVersion = "auth-sdk-thirdParty-1.4.0"
                    appName =  "com.paypal.thirdpartysdk"
                    deviceId = toJsonDataId(config.riskData, "android_id")
                    appGuid = toJsonDataId(config.riskData, "app_guid")
                }
            }
        }
        // This call sits outside the when, so every event reaches the tracker, whether or not it
        // was enriched.
        tracker.trackEvent(event)
    }
}

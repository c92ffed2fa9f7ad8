/*
 * Empty completion callback; the adapters' initialization status that it receives is ignored.
 */
package mainscreen

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Hears that the Mobile Ads SDK is initialized; nothing more is done then. */
class AdsInitCompleteListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {}
}

/*
 * Zero-argument lambda that returns the activity's ViewModelStore, where created ViewModels are
 * kept across configuration changes.
 */
package receive.sms.verification.ui.activity.main

import androidx.activity.ComponentActivity

import kotlin.jvm.internal.Lambda

/**
 * Returns the activity's ViewModelStore, so ViewModels are scoped to this activity.
 */
class ViewModelStoreProducer(val activity: ComponentActivity) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return activity.viewModelStore
    }
}

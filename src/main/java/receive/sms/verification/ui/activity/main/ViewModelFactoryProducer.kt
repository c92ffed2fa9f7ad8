/*
 * Zero-argument lambda that returns the activity's default ViewModel factory, so ViewModels are
 * created the same way the activity would create them itself.
 */
package receive.sms.verification.ui.activity.main

import androidx.activity.ComponentActivity

import kotlin.jvm.internal.Lambda

/**
 * Returns the activity's default ViewModel factory, read each time it is invoked.
 */
class ViewModelFactoryProducer(val activity: ComponentActivity) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}

/*
 * Zero-argument lambda that returns the activity's default creation extras to whatever builds
 * ViewModels from it, alongside the factory and store producers.
 */
package receive.sms.verification.ui.activity.main

import androidx.activity.ComponentActivity

import kotlin.jvm.internal.Lambda

/**
 * Returns the default creation extras, read at call time, not at construction.
 */
class ViewModelExtrasProducer(val activity: ComponentActivity) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelCreationExtras
    }
}

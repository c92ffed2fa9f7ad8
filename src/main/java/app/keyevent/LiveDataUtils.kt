/*
 * Both entry points forward to the extensions package unchanged. JvmStatic lets Java call
 * LiveDataUtils.observe without INSTANCE, and the extension reads as a member call on any
 * LifecycleOwner.
 */
package app.keyevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import extensions.LiveDataExtensions

/** `LiveDataUtils.observe(owner, liveData, ::observeOnLogin)` = [LiveDataExtensions.observe]. */
object LiveDataUtils {
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>?, action: (T) -> Any?) =
        LiveDataExtensions.observe(owner, liveData, action)
}

/** `fragment.observeLiveData(vm.claimGiftLiveData) { … }` = [extensions.observeLiveData]. */
fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>?, action: (T) -> Unit) =
    extensions.observeLiveData(this, liveData, action)

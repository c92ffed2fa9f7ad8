/*
 * Helpers that register a LiveData observer tied to a lifecycle owner and skip a null LiveData;
 * all three names end in the same observe call.
 */
package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes [liveData] for as long as [owner] lives. A LiveData that is still null (a view-model
 * field before its first request) is skipped. Example: `observeLiveData(this, vm.userLiveData) { … }`.
 */
fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>?, action: (T) -> Unit) {
    // LiveData drops the observer when owner is destroyed, so no manual removal is needed, and
    // action does not run while owner is below STARTED.
    liveData?.observe(owner) { action(it) }
}

/** [observeLiveData] with this owner: `observe(vm.countriesLiveData, ::initCountrylist)`. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>?, action: (T) -> Unit) = observeLiveData(this, liveData, action)

/** The same as [observe], under the name the register screens use. */
fun <T> LifecycleOwner.observeResult(liveData: LiveData<T>?, action: (T) -> Unit) = observeLiveData(this, liveData, action)

/** [observeLiveData] for observers written as function objects (e.g. `NumberResultObserver`). */
object LiveDataExtensions {
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>?, action: (T) -> Any?) {
        // action may return any value; the value is discarded.
        liveData?.observe(owner) { action(it) }
    }
}

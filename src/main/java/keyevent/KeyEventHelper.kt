package keyevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import extensions.LiveDataExtensions

/** `KeyEventHelper.observe(owner, liveData, observer)` = [LiveDataExtensions.observe]. */
object KeyEventHelper {
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>?, action: (T) -> Any?) =
        LiveDataExtensions.observe(owner, liveData, action)
}

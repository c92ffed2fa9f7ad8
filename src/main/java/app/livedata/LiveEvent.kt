package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData with the short names its callers use: `F(v)` sets the value on the main
 * thread, `post(v)` from any thread, and `V2 { }` observes every value for as long as the app
 * runs, e.g. `balances.V2 { tvBalanceValue.text = "$it" }`.
 */
class LiveEvent<T> : MutableLiveData<T>() {

    fun F(value: T) = setValue(value)

    fun post(value: T) = postValue(value)

    fun V2(onChanged: (T) -> Unit) = observeForever { onChanged(it) }
}

package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData with the short names its callers use: `F(v)` sets the value on the main
 * thread, `post(v)` from any thread, e.g. `balances.F(user.balance)`.
 */
class LiveEvent<T> : MutableLiveData<T>() {

    fun F(value: T) = setValue(value)

    fun post(value: T) = postValue(value)
}
